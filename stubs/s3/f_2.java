package s3;

import android.content.Context;

import com.google.android.gms.ads.AdSize;

/*
 * Stand-in for the mobile-ads SDK's s3.f_2 (AdSize, R8 name): m is MEDIUM_RECTANGLE, a(...) the
 * anchored adaptive size; each holds the AdSize stand-in.
 */
public class f_2 {
    public static final f_2 m = new f_2(AdSize.MEDIUM_RECTANGLE);
    public final AdSize size;

    public f_2(AdSize size) {
        this.size = size;
    }

    public static f_2 a(Context context, int width) {
        return new f_2(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, width));
    }
}
