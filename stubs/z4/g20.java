package z4;

import com.google.android.gms.ads.nativead.NativeAd;

import g4.b_2;

/*
 * Stand-in for the mobile-ads SDK internal z4.g20: hands each loaded native ad (as f20) to the
 * app's listener.
 */
public final class g20 implements NativeAd.OnNativeAdLoadedListener {
    private final b_2.c_2 listener;

    public g20(b_2.c_2 listener) {
        this.listener = listener;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        listener.a(new f20(nativeAd));
    }
}
