package com.fennolor.infotech.internetspeedmeter;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.RemoteException;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.fennolor.infotech.internetspeedmeter.app_utility.ApplicationController;

import java.util.Date;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

/**
 * Tracks the activity in front through lifecycle callbacks and offers an app-open ad whenever the
 * ON_START handler below runs.
 */
public class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {

    public final ApplicationController applicationController;

    public AppOpenAd appOpenAd = null;
    public AppOpenAd.AppOpenAdLoadCallback loadCallback;
    public Activity currentActivity;

    /**
     * Static, so at most one ad shows at a time across all instances; set when the ad's
     * full-screen content appears and cleared when it is dismissed.
     */
    public static boolean isShowingAd = false;

    /**
     * Epoch milliseconds of the last successful load; 0 until the first one.
     */
    public long loadTime = 0;

    public AppOpenManager(ApplicationController applicationController) {
        this.applicationController = applicationController;
        this.applicationController.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    /**
     * Does nothing while a fresh ad is held. Otherwise requests one; success stores it and stamps
     * loadTime, failure leaves appOpenAd as it was.
     */
    public final void loadAd() {
        if (isAdAvailable()) {
            return;
        }

        loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(AppOpenAd loadedAd) {
                AppOpenManager.this.appOpenAd = loadedAd;
                loadTime = (new Date()).getTime();
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
            }
        };

        AdRequest request = new AdRequest.Builder().build();
        AppOpenAd.load(applicationController, "ca-app-pub-0000000000000000/0000000000", request, 1, loadCallback);
    }

    /**
     * 14400000 ms = 4 × 3600 × 1000.
     */
    public final boolean isAdAvailable() {
        // A loaded ad is only used within four hours of loading.
        return appOpenAd != null && (new Date()).getTime() - loadTime < 14400000L;
    }

    /**
     * With setHome false, the ad is held back while a splash or intro activity is in front. If an
     * ad is already showing or none is fresh, this only starts a load.
     */
    public final void showAdIfAvailable(boolean setHome) {
        if (!isShowingAd && isAdAvailable()) {
            FullScreenContentCallback fullScreenContentCallback =
                    new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            // Set the reference to null so isAdAvailable() returns false.
                            AppOpenManager.this.appOpenAd = null;
                            isShowingAd = false;
                            // Loads the next ad right after dismissal so one can be ready for the
                            // next start.
                            loadAd();
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {

                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            isShowingAd = true;
                        }
                    };
            if (setHome || !(currentActivity.getLocalClassName().contains("SplashActivity") || currentActivity.getLocalClassName().contains("IntroActivity"))) {
                appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
                appOpenAd.show(currentActivity);
            }
        } else {
            loadAd();
        }
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {

    }

    @Override
    public final void onActivityStarted(Activity activity) {
        // Both started and resumed update this, so the ad goes over whichever activity is in
        // front.
        currentActivity = activity;
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public final void onActivityStopped(Activity activity) {

    }

    @Override
    public final void onActivityPaused(Activity activity) {

    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        currentActivity = null;
    }

    /**
     * Always passes false, so the splash and intro check applies here.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        showAdIfAvailable(false);
    }
}
