/*
 * Forwards a click to MainActivityTwo.OnSpeedTestClick; MainActivityTwo_ViewBinding attaches it to
 * the liner_speedtest view and detaches it in unbind.
 */
package com.fennolor.infotech.internetspeedmeter.ui.activities;

import binding.ClickListenerBase;

public final class SpeedTestClickListener extends ClickListenerBase {
    private final MainActivityTwo activity;

    public SpeedTestClickListener(MainActivityTwo activity) {
        this.activity = activity;
    }

    @Override
    public final void doClick() {
        activity.OnSpeedTestClick();
    }
}
