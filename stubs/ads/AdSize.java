package ads;

import android.content.Context;

import s3.f_2;

/*
 * Stand-in for the mobile-ads SDK's AdSize under the name the other version's settings and
 * speed-test screens use: see s3.f_2.
 */
public final class AdSize extends f_2 {
    public static final AdSize MEDIUM_RECTANGLE = new AdSize(com.google.android.gms.ads.AdSize.MEDIUM_RECTANGLE);

    private AdSize(com.google.android.gms.ads.AdSize size) {
        super(size);
    }

    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize(com.google.android.gms.ads.AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, width));
    }
}
