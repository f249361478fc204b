/*
 * Passes the native ad, wrapped in f20, together with the ad view to the static
 * BaseActivity.populateNativeAdView. This class adds no logic of its own.
 */
package ads;

import com.fennolor.infotech.internetspeedmeter.ui.activities.BaseActivity;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import z4.f20;

/**
 * Fills the ad_unified views from a native ad, the way the other version's screens do.
 */
public final class NativeAdBinder {

    public static void bind(NativeAd nativeAd, NativeAdView adView) {
        BaseActivity.populateNativeAdView(new f20(nativeAd), adView);
    }
}
