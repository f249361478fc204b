package ads;

import android.content.Context;

import s3.g_2;

/*
 * Stand-in for the mobile-ads SDK's banner view under the name the other version's settings and
 * speed-test screens use: see s3.g_2.
 */
public final class BannerAdView extends g_2 {

    public BannerAdView(Context context) {
        super(context);
    }
}
