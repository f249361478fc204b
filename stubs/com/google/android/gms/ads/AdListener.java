package com.google.android.gms.ads;

/*
 * Stand-in for Google Mobile Ads' AdListener: empty callbacks to override.
 */
public abstract class AdListener {

    /**
     * The SDK's AdListener also offers onAdLoaded, onAdOpened and onAdImpression, which this stub
     * lacks.
     */
    public void onAdClicked() {
    }

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
