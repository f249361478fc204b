/*
 * Forwards a click on the settings screen's back view to SettingsActivity.OnBackClick;
 * SettingsActivity_ViewBinding installs it on img_back.
 */
package com.fennolor.infotech.internetspeedmeter.ui.activities;

import binding.ClickListenerBase;

public final class BackClickListener extends ClickListenerBase {
    private final SettingsActivity activity;

    public BackClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doClick() {
        activity.OnBackClick();
    }
}
