package com.fennolor.infotech.internetspeedmeter.ui.activities;

import z1.b_2;

/**
 * Forwards a click on img_reset to OnResetClick, which opens the reset dialog.
 */
public final class DataUsageActivity_ViewBinding$ResetClickListener extends b_2 {

    public final DataUsageActivity activity;

    public DataUsageActivity_ViewBinding$ResetClickListener(DataUsageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a() {
        activity.OnResetClick();
    }
}
