package app.speedtest.ui;

import android.view.ViewTreeObserver;

import com.fennolor.infotech.internetspeedmeter.activities.MainActivity;

/**
 * onGlobalLayout fires on every layout pass, but the banner may be requested at most once per
 * activity.
 */
public final class MainLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final MainActivity activity;

    public MainLayoutListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onGlobalLayout() {
        // Mark ad loading as started; only the first call goes on
        if (!this.activity.adLoadStarted.getAndSet(true)) {
            // Check if the consent manager allows requesting ads
            if (activity.consentManager.consentInformation.canRequestAds()) {
                // If consent forbids ads, the flag stays set anyway, so later layout passes don't
                // try again.
                this.activity.loadBannerAd();
            }
        }
    }
}
