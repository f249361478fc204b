/*
 * Routes a click to MainActivityTwo.OnShareClick; MainActivityTwo_ViewBinding sets it on
 * layout_shareapp and removes it again in unbind.
 */
package com.fennolor.infotech.internetspeedmeter.ui.activities;

import binding.ClickListenerBase;

public final class ShareClickListener extends ClickListenerBase {
    private final MainActivityTwo activity;

    public ShareClickListener(MainActivityTwo activity) {
        this.activity = activity;
    }

    @Override
    public final void doClick() {
        activity.OnShareClick();
    }
}
