package s3;

import android.content.Context;

import com.google.android.gms.ads.BaseAdView;

/*
 * Stand-in for the mobile-ads SDK's s3.g_2 (the banner AdView, R8 name) over the banner stand-in:
 * b loads, a destroys, c pauses, d resumes.
 */
public class g_2 extends BaseAdView {

    public g_2(Context context) {
        super(context);
    }

    public void setAdSize(f_2 adSize) {
        setAdSize(adSize.size);
    }

    public void b(e_2 adRequest) {
        loadAd(adRequest);
    }

    public void a() {
        destroy();
    }

    public void c() {
        pause();
    }

    public void d() {
        resume();
    }
}
