/*
 * Click handler for the reset image, created by DataUsageActivity_ViewBinding; doClick forwards to
 * the activity's OnResetClick, which opens the reset dialog.
 */
package com.fennolor.infotech.internetspeedmeter.ui.activities;

import binding.ClickListenerBase;

public final class DataUsageActivity_ViewBinding$ResetClickListener extends ClickListenerBase {

    public final DataUsageActivity activity;

    public DataUsageActivity_ViewBinding$ResetClickListener(DataUsageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doClick() {
        activity.OnResetClick();
    }
}
