package com.google.android.gms.ads;

/*
 * Stand-in for Google Mobile Ads' AdLoadCallback: base of the full-screen ads' load callbacks.
 */
public abstract class AdLoadCallback<AdT> {

    public void onAdLoaded(AdT ad) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
