package com.fennolor.infotech.internetspeedmeter.ui.activities;

import g4.b_2;

/**
 * Receives each loaded native ad and keeps it for the base activity to show.
 */
public final class NativeAdLoadedListener implements b_2.c_2 {
    @Override
    public final void a(g4.b_2 nativeAd) {
        BaseActivity.nativeAd = nativeAd;
    }
}
