package s3;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

/*
 * Stand-in for the mobile-ads SDK's s3.c_2 (AdListener, R8 name): J on a click, c on a failed
 * load, e on close.
 */
public abstract class c_2 extends AdListener {

    public void J() {
    }

    public void c(j_2 loadAdError) {
    }

    public void e() {
    }

    @Override
    public void onAdClicked() {
        J();
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        // The SDK's LoadAdError code and message are dropped here: c always gets an empty j_2.
        c(new j_2());
    }

    @Override
    public void onAdClosed() {
        e();
    }
}
