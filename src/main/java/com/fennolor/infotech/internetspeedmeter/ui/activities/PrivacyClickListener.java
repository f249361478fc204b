/*
 * Routes a click to MainActivityTwo.OnPrivcyClick; MainActivityTwo_ViewBinding sets it on
 * layout_pp and removes it again in unbind.
 */
package com.fennolor.infotech.internetspeedmeter.ui.activities;

import binding.ClickListenerBase;

public final class PrivacyClickListener extends ClickListenerBase {
    private final MainActivityTwo activity;

    public PrivacyClickListener(MainActivityTwo activity) {
        this.activity = activity;
    }

    @Override
    public final void doClick() {
        activity.OnPrivcyClick();
    }
}
