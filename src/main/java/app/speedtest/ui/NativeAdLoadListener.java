/*
 * Shows each newly loaded native ad in the given container, replacing what was there. The ad is
 * kept in the static MainActivity.nativeAd, so one ad is held across all MainActivity instances,
 * and the earlier ad is destroyed before it is replaced.
 */
package app.speedtest.ui;

import android.view.ViewGroup;
import android.widget.LinearLayout;

import ads.NativeAdBinder;

import com.fennolor.infotech.internetspeedmeter.R;
import com.fennolor.infotech.internetspeedmeter.activities.MainActivity;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

public final class NativeAdLoadListener implements NativeAd.OnNativeAdLoadedListener {
    public final MainActivity activity;
    public final LinearLayout container;

    public NativeAdLoadListener(MainActivity activity, LinearLayout container) {
        this.activity = activity;
        this.container = container;
    }

    @Override
    public final void onNativeAdLoaded(NativeAd ad) {
        ViewGroup currentContainer = this.container;
        NativeAd existingAd = MainActivity.nativeAd;
        if (existingAd != null) {
            existingAd.destroy();
        }

        MainActivity.nativeAd = ad;
        // Inflation or binding errors are printed and swallowed, which leaves the container's old
        // views in place.
        try {
            NativeAdView adView = (NativeAdView) this.activity.getLayoutInflater().inflate(R.layout.ad_unified, null);
            NativeAdBinder.bind(ad, adView);
            currentContainer.removeAllViews();
            currentContainer.addView(adView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
