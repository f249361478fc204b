package androidx.fragment.app;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/*
 * Stand-in for the mobile-ads SDK's FullScreenContentCallback as R8 moved it here (j_2): g on
 * dismiss, h on a failed show, i on show.
 */
public abstract class j_2 extends FullScreenContentCallback {

    public void g() {
    }

    public void h() {
    }

    public void i() {
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        g();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        h();
    }

    @Override
    public void onAdShowedFullScreenContent() {
        i();
    }
}
