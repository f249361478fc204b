package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.nativead.NativeAd;

/*
 * Stand-in for Google Mobile Ads' AdLoader: loadAd delivers a blank NativeAd to the native-ad
 * listener on the main looper; nothing is fetched.
 */
public final class AdLoader {
    private final NativeAd.OnNativeAdLoadedListener listener;

    private AdLoader(NativeAd.OnNativeAdLoadedListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest adRequest) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onNativeAdLoaded(new NativeAd()));
        }
    }

    public static final class Builder {
        private NativeAd.OnNativeAdLoadedListener listener;

        public Builder(Context context, String adUnitId) {
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Drops the listener, so failures and clicks never reach it, unlike the SDK.
         */
        public Builder withAdListener(AdListener adListener) {
            return this;
        }

        public AdLoader build() {
            return new AdLoader(listener);
        }
    }
}
