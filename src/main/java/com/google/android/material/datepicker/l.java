package com.google.android.material.datepicker;

import android.app.Dialog;
import android.view.View;

/*
 * The app's own click listener, filed under this package by the shrinker. Kind 1, the only one
 * used, closes the dialog: the Cancel button of the reset-stats dialog.
 */
public final class l implements View.OnClickListener {
    public final Dialog dialog;
    public final int kind;

    public l(Dialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
