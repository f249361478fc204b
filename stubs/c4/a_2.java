package c4;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import s3.e_2;

/*
 * Stand-in for the mobile-ads SDK's c4.a_2 (InterstitialAd, R8 name) over the InterstitialAd
 * stand-in: a loads, b sets the full-screen callback, d shows.
 */
public final class a_2 {
    public final InterstitialAd ad;

    public a_2(InterstitialAd ad) {
        this.ad = ad;
    }

    public static void a(Context context, String adUnitId, e_2 adRequest, b_2 loadCallback) {
        InterstitialAd.load(context, adUnitId, adRequest, loadCallback);
    }

    public void b(androidx.fragment.app.j_2 callback) {
        ad.setFullScreenContentCallback(callback);
    }

    public void d(Activity activity) {
        ad.show(activity);
    }
}
