/*
 * Routes a click to MainActivityTwo.OnRateClick; MainActivityTwo_ViewBinding sets it on
 * layout_rate and removes it again in unbind.
 */
package com.fennolor.infotech.internetspeedmeter.ui.activities;

import binding.ClickListenerBase;

public final class RateClickListener extends ClickListenerBase {
    private final MainActivityTwo activity;

    public RateClickListener(MainActivityTwo activity) {
        this.activity = activity;
    }

    @Override
    public final void doClick() {
        activity.OnRateClick();
    }
}
