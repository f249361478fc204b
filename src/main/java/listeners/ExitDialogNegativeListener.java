/*
 * Wires the exit dialog's rate button to MainActivityTwo: a click first dismisses the dialog given
 * at construction, then hands control to OnRateClick.
 */
package listeners;

import android.app.Dialog;
import android.view.View;

import com.fennolor.infotech.internetspeedmeter.ui.activities.MainActivityTwo;

/**
 * Rate button of the exit dialog: closes the dialog and opens the store page.
 */
public final class ExitDialogNegativeListener implements View.OnClickListener {
    public final MainActivityTwo activity;
    public final Dialog dialog;

    public ExitDialogNegativeListener(MainActivityTwo activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Dismissed first, so the dialog is already gone when OnRateClick takes over.
        dialog.dismiss();
        activity.OnRateClick();
    }
}
