package s3;

import android.content.Context;

import com.google.android.gms.ads.AdLoader;

import z3.v2_2;

/*
 * Stand-in for the mobile-ads SDK's s3.d_2 (AdLoader, R8 name): a sends the request through the
 * AdLoader stand-in; the empty loader (v2_2) loads nothing.
 */
public final class d_2 {
    private final AdLoader loader;

    public d_2(Context context, AdLoader loader) {
        this.loader = loader;
    }

    public d_2(Context context, v2_2 emptyLoader) {
        this.loader = null;
    }

    public void a(e_2 adRequest) {
        if (loader != null) {
            loader.loadAd(adRequest);
        }
    }
}
