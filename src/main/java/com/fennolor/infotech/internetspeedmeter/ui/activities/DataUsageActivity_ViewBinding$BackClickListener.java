package com.fennolor.infotech.internetspeedmeter.ui.activities;

import z1.b_2;

/**
 * Forwards a click on img_back to the activity's OnBackClick.
 */
public final class DataUsageActivity_ViewBinding$BackClickListener extends b_2 {

    public final DataUsageActivity activity;

    public DataUsageActivity_ViewBinding$BackClickListener(DataUsageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a() {
        activity.OnBackClick();
    }
}
