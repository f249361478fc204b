/*
 * Forwards a click to MainActivityTwo.OnConsumerReportClick; MainActivityTwo_ViewBinding attaches
 * it to the liner_consumer view and detaches it in unbind.
 */
package com.fennolor.infotech.internetspeedmeter.ui.activities;

import binding.ClickListenerBase;

public final class ConsumerClickListener extends ClickListenerBase {
    private final MainActivityTwo activity;

    public ConsumerClickListener(MainActivityTwo activity) {
        this.activity = activity;
    }

    @Override
    public final void doClick() {
        activity.OnConsumerReportClick();
    }
}
