/*
 * Ad listener that carries a mode. A load failure reaches onAdFailedToLoad and causes no action
 * for any mode.
 */
package app.speedtest.ui;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public final class AdLoadFailListener extends AdListener {
    public final int mode;

    public AdLoadFailListener(int mode) {
        this.mode = mode;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
    }

    private void onFirstLoadFailed(LoadAdError error) {
    }

    private void onSecondLoadFailed(LoadAdError error) {
    }
}
