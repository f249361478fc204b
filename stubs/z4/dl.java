package z4;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import s3.j_2;
import u3.a_2;

/*
 * Stand-in for the mobile-ads SDK internal z4.dl: hands an app-open load result to the app's
 * a_2.a_3 callback.
 */
public final class dl extends AppOpenAd.AppOpenAdLoadCallback {
    private final a_2.a_3 loadCallback;

    public dl(a_2.a_3 loadCallback, String adUnitId) {
        this.loadCallback = loadCallback;
    }

    @Override
    public void onAdLoaded(AppOpenAd ad) {
        loadCallback.b(new a_2(ad));
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        // Error details are dropped: a always gets an empty j_2, unlike the SDK's LoadAdError,
        // which carries a code and message.
        loadCallback.a(new j_2());
    }
}
