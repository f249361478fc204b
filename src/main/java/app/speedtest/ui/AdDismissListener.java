/*
 * Full-screen ad callback that sends MainActivity on to the screen the user asked for once the
 * interstitial ends, whether it was dismissed or could not be shown. Mode 0 leads to
 * SpeedTestActivity and any other mode to DataUsageActivity.
 */
package app.speedtest.ui;

import android.content.Intent;

import com.fennolor.infotech.internetspeedmeter.activities.DataUsageActivity;
import com.fennolor.infotech.internetspeedmeter.activities.MainActivity;
import com.fennolor.infotech.internetspeedmeter.activities.SpeedTestActivity;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class AdDismissListener extends FullScreenContentCallback {
    public final MainActivity activity;
    public final int mode;

    public AdDismissListener(MainActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    /**
     * Clears activity.interstitialAd before navigating, because an interstitial is single-use and
     * MainActivity would otherwise still hold the spent ad.
     */
    @Override
    public final void onAdDismissedFullScreenContent() {
        switch (this.mode) {
            case 0:
                MainActivity activity = this.activity;
                activity.interstitialAd = null;
                activity.startActivity(new Intent(activity, SpeedTestActivity.class));
                return;
            default:
                activity = this.activity;
                activity.interstitialAd = null;
                activity.startActivity(new Intent(activity, DataUsageActivity.class));
        }
    }

    /**
     * Navigation still happens when the ad fails to show, so an ad failure does not stop the
     * user's action. Here interstitialAd is left as it was.
     */
    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        switch (this.mode) {
            case 0:
                super.onAdFailedToShowFullScreenContent(adError);
                MainActivity activity = this.activity;
                activity.startActivity(new Intent(activity, SpeedTestActivity.class));
                return;
            default:
                super.onAdFailedToShowFullScreenContent(adError);
                activity = this.activity;
                activity.startActivity(new Intent(activity, DataUsageActivity.class));
        }
    }
}
