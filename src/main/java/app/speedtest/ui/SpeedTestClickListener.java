/*
 * Handles the speed test screen's buttons: kind 0 closes the activity and any other kind starts a
 * new run. A run needs an active network. It then requests a fresh native ad for the ad container,
 * zeroes the three speed readouts and schedules the next step on the activity handler.
 */
package app.speedtest.ui;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.LinearLayout;

import com.fennolor.infotech.internetspeedmeter.R;
import com.fennolor.infotech.internetspeedmeter.activities.SpeedTestActivity;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;

import runnables.NotificationRunnable;
import toast.ToastHelper;

public final class SpeedTestClickListener implements View.OnClickListener {
    public final int kind;
    public final SpeedTestActivity activity;

    public SpeedTestClickListener(SpeedTestActivity speedTestActivity, int i) {
        this.kind = i;
        this.activity = speedTestActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                this.activity.finish();
                return;
            default:
                SpeedTestActivity speedTestActivity = this.activity;
                // getActiveNetworkInfo returns null when no network is active. That case, and a
                // network that is neither connected nor connecting, stop here with a toast before
                // any ad or test work starts.
                NetworkInfo activeNetworkInfo = ((ConnectivityManager) speedTestActivity.getSystemService("connectivity")).getActiveNetworkInfo();
                if (activeNetworkInfo == null || !activeNetworkInfo.isConnectedOrConnecting()) {
                    ToastHelper.make(speedTestActivity, "No Internet Connection!").show();
                    return;
                }
                LinearLayout linearLayout = speedTestActivity.nativeAdContainer;
                // The ad load is asynchronous: AdContainerListener fills the container when an ad
                // arrives, and AdLoadFailListener(1) receives a failed load. The run does not wait
                // for either.
                AdLoader build = new AdLoader.Builder(speedTestActivity, speedTestActivity.getResources().getString(R.string.NATIVE)).forNativeAd(new AdContainerListener(speedTestActivity, linearLayout)).withAdListener(new AdLoadFailListener(1)).build();
                AdRequest build2 = new AdRequest.Builder().build();
                build.loadAd(build2);
                speedTestActivity.downloadSpeedText.setText("0.0");
                speedTestActivity.uploadSpeedText.setText("0.0");
                speedTestActivity.gaugeSpeedText.setText("0.0");
                // NotificationRunnable kind 12 runs 1.25 seconds later, after the readouts have
                // been reset to 0.0.
                speedTestActivity.handler.postDelayed(new NotificationRunnable(this, 12), 1250);
                return;
        }
    }
}
