package com.fennolor.infotech.internetspeedmeter.ui.activities;

import a2.c_2;

/**
 * Both callbacks are empty, so the response code is ignored.
 */
public final class InstallReferrerCallback implements c_2 {

    @Override
    public void a(int responseCode) {
    }

    @Override
    public void b() {
    }
}
