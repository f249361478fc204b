/*
 * Routes a click to MainActivityTwo.OnMoreAppClick; MainActivityTwo_ViewBinding sets it on
 * layout_moreapps and removes it again in unbind.
 */
package com.fennolor.infotech.internetspeedmeter.ui.activities;

import binding.ClickListenerBase;

public final class MoreAppsClickListener extends ClickListenerBase {
    private final MainActivityTwo activity;

    public MoreAppsClickListener(MainActivityTwo activity) {
        this.activity = activity;
    }

    @Override
    public final void doClick() {
        activity.OnMoreAppClick();
    }
}
