/*
 * Receives a freshly loaded native ad and shows it inside the given container. The ad is kept in
 * the static SpeedTestActivity.nativeAd field, which is shared across the app. Because of that,
 * each new ad first destroys the one it replaces before the new view is built and swapped in.
 */
package app.speedtest.ui;

import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.fennolor.infotech.internetspeedmeter.R;
import com.fennolor.infotech.internetspeedmeter.activities.SpeedTestActivity;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import ads.NativeAdBinder;

public final class AdContainerListener implements NativeAd.OnNativeAdLoadedListener {
    public final SpeedTestActivity activity;
    public final LinearLayout container;

    public AdContainerListener(SpeedTestActivity speedTestActivity, LinearLayout linearLayout) {
        this.activity = speedTestActivity;
        this.container = linearLayout;
    }

    @Override // com.google.android.gms.ads.nativead.NativeAd.OnNativeAdLoadedListener
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        final ViewGroup viewGroup = this.container;
        NativeAd nativeAd3 = SpeedTestActivity.nativeAd;
        // Destroy the previous ad before the static reference is overwritten, because once it is
        // replaced nothing here can reach the old ad again.
        if (nativeAd3 != null) {
            nativeAd3.destroy();
        }
        SpeedTestActivity.nativeAd = nativeAd;
        try {
            // The layout is inflated without a parent and added to the container only after
            // binding. A failure is printed and dropped. If inflation or binding throws, the
            // container keeps its old views while the static field already points to the new ad.
            final NativeAdView nativeAdView = (NativeAdView) activity.getLayoutInflater().inflate(R.layout.ad_unified, (ViewGroup) null);
            NativeAdBinder.bind(nativeAd, nativeAdView);
            viewGroup.removeAllViews();
            viewGroup.addView(nativeAdView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
