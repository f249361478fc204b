package com.google.android.gms.ads.nativead;

import android.graphics.drawable.Drawable;

/*
 * Stand-in for Google Mobile Ads' NativeAd: a blank ad, every asset absent.
 */
public class NativeAd {

    /**
     * Every asset getter returns null, unlike the SDK, which gives the loaded ad's assets.
     */
    public String getHeadline() {
        return null;
    }

    public String getBody() {
        return null;
    }

    public String getCallToAction() {
        return null;
    }

    public Image getIcon() {
        return null;
    }

    public String getPrice() {
        return null;
    }

    public Double getStarRating() {
        return null;
    }

    public String getStore() {
        return null;
    }

    public String getAdvertiser() {
        return null;
    }

    public void destroy() {
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }

    public abstract static class Image {
        public abstract Drawable getDrawable();
    }
}
