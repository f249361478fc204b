/*
 * Routes a click to MainActivityTwo.OnSettingsClick; MainActivityTwo_ViewBinding sets it on
 * img_setting and removes it again in unbind.
 */
package com.fennolor.infotech.internetspeedmeter.ui.activities;

import binding.ClickListenerBase;

public final class SettingsClickListener extends ClickListenerBase {
    private final MainActivityTwo activity;

    public SettingsClickListener(MainActivityTwo activity) {
        this.activity = activity;
    }

    @Override
    public final void doClick() {
        activity.OnSettingsClick();
    }
}
