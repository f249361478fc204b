package c4;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import s3.j_2;

/*
 * Stand-in for the mobile-ads SDK's c4.b_2 (InterstitialAdLoadCallback, R8 name): b gets the
 * loaded ad (a c4.a_2), a a failed load.
 */
public abstract class b_2 extends InterstitialAdLoadCallback {

    public abstract void a(j_2 loadAdError);

    public abstract void b(Object loadedAd);

    @Override
    public void onAdLoaded(InterstitialAd ad) {
        b(new a_2(ad));
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        a(new j_2());
    }
}
