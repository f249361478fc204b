package com.fennolor.infotech.internetspeedmeter.ui.activities;

import com.google.android.gms.ads.nativead.NativeAd;

/**
 * Receives each loaded native ad and keeps it for the base activity to show.
 */
public final class NativeAdLoadedListener implements NativeAd.OnNativeAdLoadedListener {
    @Override
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        BaseActivity.nativeAd = nativeAd;
    }
}
