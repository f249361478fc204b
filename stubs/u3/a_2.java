package u3;

import android.app.Activity;

import com.google.android.gms.ads.appopen.AppOpenAd;

import s3.j_2;

/*
 * Stand-in for the mobile-ads SDK's u3.a_2 (AppOpenAd, R8 name) over the AppOpenAd stand-in:
 * a sets the full-screen callback, b shows; a_3 is the load callback.
 */
public final class a_2 {
    public final AppOpenAd ad;

    public a_2(AppOpenAd ad) {
        this.ad = ad;
    }

    public void a(androidx.fragment.app.j_2 callback) {
        ad.setFullScreenContentCallback(callback);
    }

    public void b(Activity activity) {
        ad.show(activity);
    }

    public abstract static class a_3 {
        public abstract void b(Object loadedAd);

        public abstract void a(j_2 loadAdError);
    }
}
