/*
 * Click handler for the back image, created by DataUsageActivity_ViewBinding; doClick forwards to
 * the activity's OnBackClick, which runs the default back action.
 */
package com.fennolor.infotech.internetspeedmeter.ui.activities;

import binding.ClickListenerBase;

public final class DataUsageActivity_ViewBinding$BackClickListener extends ClickListenerBase {

    public final DataUsageActivity activity;

    public DataUsageActivity_ViewBinding$BackClickListener(DataUsageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doClick() {
        activity.OnBackClick();
    }
}
