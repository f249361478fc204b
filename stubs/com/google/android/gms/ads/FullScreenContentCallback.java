package com.google.android.gms.ads;

/*
 * Stand-in for Google Mobile Ads' FullScreenContentCallback: empty callbacks to override.
 */
public abstract class FullScreenContentCallback {

    public void onAdShowedFullScreenContent() {
    }

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }
}
