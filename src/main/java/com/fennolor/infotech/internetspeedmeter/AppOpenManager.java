/*
 * Keeps one loaded app-open ad object in appOpenAd and offers it to the foreground activity
 * whenever the whole process returns to the started state. The constructor registers this instance
 * for activity callbacks, which keep currentActivity up to date, and for process events, whose
 * ON_START calls showAdIfAvailable. loadAd fills appOpenAd through loadCallback and stamps
 * loadTime, and isAdAvailable accepts that object for four hours. Once the content callback's g
 * runs, the object is dropped and the next load starts.
 */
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

import q4.m_2;

import s3.e_2;

import u3.a_2;
import u3.b_2;

import z3.a4_2;
import z3.e2_2;
import z3.f_2;
import z3.i0_2;
import z3.l_2;
import z3.n_2;
import z3.o_2;
import z3.t3_2;
import z3.u3_2;

import z4.dl;
import z4.jr;
import z4.lz;
import z4.r70;
import z4.yp;
import z4.z70;

public class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {

    public final ApplicationController applicationController;

    /**
     * Null until loadCallback.b stores a result; the content callback's g sets it back to null.
     */
    public a_2 appOpenAd = null;
    public a_2.a_3 loadCallback;
    public Activity currentActivity;

    /**
     * Static, so it is shared by every instance. The content callback's i sets it and g clears it,
     * and while it is true showAdIfAvailable takes the loadAd branch.
     */
    public static boolean isShowingAd = false;

    /**
     * Milliseconds from Date.getTime at the last delivered load; 0 before any load.
     */
    public long loadTime = 0;

    public AppOpenManager(ApplicationController applicationController) {
        this.applicationController = applicationController;
        this.applicationController.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    public final void loadAd() {
        if (isAdAvailable()) {
            return;
        }

        // A new callback is made for each load. b casts the result to a_2 and restarts the
        // four-hour window, while a ignores failures and leaves appOpenAd as it was.
        loadCallback = new a_2.a_3() {
            @Override
            public void b(Object loadedAd) {
                AppOpenManager.this.appOpenAd = (a_2) loadedAd;
                loadTime = (new Date()).getTime();
            }

            @Override
            public void a(s3.j_2 loadAdError) {
            }
        };

        e_2 request = new e_2(new e_2.a_2());
        m_2.j(applicationController, "Context cannot be null.");
        m_2.e("#008 Must be called on the main UI thread.");
        yp.c(applicationController);
        // When both flags read true, the request and callback go to the r70.b executor and the
        // inline path below is skipped.
        if ((Boolean) jr.d.e() && (Boolean) o_2.d.c.a(yp.K7)) {
            r70.b.execute(new b_2(applicationController, request, loadCallback));
            return;
        }
        e2_2 requestParcel = request.a;
        lz adapterCreator = new lz();
        t3_2 requestConverter = t3_2.a;
        try {
            u3_2 adSize = u3_2.c();
            l_2 clientApi = n_2.f.b;
            i0_2 adManager = (i0_2) new f_2(clientApi, applicationController, adSize, "ca-app-pub-0000000000000000/0000000000", adapterCreator).d(applicationController, false);
            a4_2 adOrientation = new a4_2(1);
            // A null result from d means nothing is sent, and a RemoteException from any of these
            // calls is logged by the catch and swallowed.
            if (adManager != null) {
                adManager.n3(adOrientation);
                adManager.b1(new dl(loadCallback, "ca-app-pub-0000000000000000/0000000000"));
                adManager.j1(requestConverter.a(applicationController, requestParcel));
            }
        } catch (RemoteException e) {
            z70.i("#007 Could not call remote method.", e);
        }
    }

    /**
     * Example: with loadTime 1,000,000, a check at 15,000,000 gives an age of 14,000,000, which is
     * under 14,400,000, so the result is true; at 15,400,001 it is false even though appOpenAd is
     * still set.
     */
    public final boolean isAdAvailable() {
        // A loaded ad is only used within four hours of loading.
        return appOpenAd != null && (new Date()).getTime() - loadTime < 14400000L;
    }

    /**
     * setHome bypasses the activity-name filter below. If isShowingAd is true or no fresh object
     * is held, this calls loadAd instead.
     */
    public final void showAdIfAvailable(boolean setHome) {
        if (!isShowingAd && isAdAvailable()) {
            androidx.fragment.app.j_2 fullScreenContentCallback =
                    new androidx.fragment.app.j_2() {
                        @Override
                        public void g() {
                            // Set the reference to null so isAdAvailable() returns false.
                            AppOpenManager.this.appOpenAd = null;
                            isShowingAd = false;
                            loadAd();
                        }

                        @Override
                        public void h() {

                        }

                        @Override
                        public void i() {
                            isShowingAd = true;
                        }
                    };
            // Without setHome, activities whose local class name contains SplashActivity or
            // IntroActivity get nothing and no load starts, so the object waits for a later
            // ON_START.
            if (setHome || !(currentActivity.getLocalClassName().contains("SplashActivity") || currentActivity.getLocalClassName().contains("IntroActivity"))) {
                appOpenAd.a(fullScreenContentCallback);
                appOpenAd.b(currentActivity);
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
        // Updating on both start and resume keeps currentActivity on the foreground activity; any
        // onActivityDestroyed clears it, whichever activity that was.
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

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        // Passing false keeps the splash and intro filter in force for process starts.
        showAdIfAvailable(false);
    }
}
