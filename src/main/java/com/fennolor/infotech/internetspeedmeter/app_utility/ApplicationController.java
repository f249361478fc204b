/*
 * Application subclass that on process start creates the shared AppOpenManager, initializes the ad
 * SDKs and sets up push messaging. Mobile ads start-up is guarded by flags read under lock a of
 * the n2_2 instance. Only the call that sets c goes on to do the work under lock e, and flags then
 * pick one of two executors or the calling thread.
 */
package com.fennolor.infotech.internetspeedmeter.app_utility;

import android.app.Application;
import android.os.RemoteException;

import com.fennolor.infotech.internetspeedmeter.AppOpenManager;
import com.fennolor.infotech.internetspeedmeter.MyApplication;
import com.facebook.ads.AudienceNetworkAds;
import com.onesignal.OneSignal;

import z3.j2_2;
import z3.k2_2;
import z3.m2_2;
import z3.n2_2;
import z3.o_2;

import z4.jr;
import z4.lz;
import z4.r70;
import z4.yp;
import z4.z70;

public class ApplicationController extends MyApplication {

    /**
     * Static so other classes can reach the manager built in onCreate; it stays null until
     * onCreate runs.
     */
    public static AppOpenManager appOpenManager;

    @Override
    public final void onCreate() {
        super.onCreate();
        // Built right after super.onCreate, and Application.onCreate runs before any activity, so
        // its observers see the first activity start.
        appOpenManager = new AppOpenManager(this);
        AudienceNetworkAds.initialize(this);
        AppInitCallback initCallback = new AppInitCallback();
        n2_2 mobileAdsSettings = n2_2.b();
        // Mobile Ads initialization: only the first call starts it.
        boolean startInitialization = false;
        synchronized (mobileAdsSettings.a) {
            if (mobileAdsSettings.c) {
                mobileAdsSettings.b.add(initCallback);
            } else if (!mobileAdsSettings.d) {
                mobileAdsSettings.c = true;
                mobileAdsSettings.b.add(initCallback);
                startInitialization = true;
            } else {
                mobileAdsSettings.a();
            }
        }
        // The work runs outside lock a but inside lock e, so a later caller that finds c set only
        // queues its callback in b.
        if (startInitialization) {
            synchronized (mobileAdsSettings.e) {
                try {
                    // A RemoteException from these setup calls is logged, and start-up still
                    // continues to the dispatch below.
                    mobileAdsSettings.e(this);
                    mobileAdsSettings.f.e2(new m2_2(mobileAdsSettings));
                    mobileAdsSettings.f.W3(new lz());
                } catch (RemoteException e) {
                    z70.h("MobileAdsSettingManager initialization failed", e);
                }
                yp.c(this);
                // jr.a with yp.J7 sends d to r70.a, jr.b with yp.J7 sends it to r70.b, and
                // otherwise d runs on the calling thread.
                if ((Boolean) jr.a.e() && (Boolean) o_2.d.c.a(yp.J7)) {
                    z70.b("Initializing on bg thread");
                    r70.a.execute(new j2_2(mobileAdsSettings, this, initCallback));
                } else if ((Boolean) jr.b.e() && (Boolean) o_2.d.c.a(yp.J7)) {
                    r70.b.execute(new k2_2(mobileAdsSettings, this, initCallback));
                } else {
                    z70.b("Initializing on calling thread");
                    mobileAdsSettings.d(this);
                }
            }
        }
        // Logs everything to logcat and shows no on-screen log alerts.
        OneSignal.setLogLevel(OneSignal.LOG_LEVEL.VERBOSE, OneSignal.LOG_LEVEL.NONE);
        OneSignal.initWithContext(this);
        OneSignal.setAppId("YOUR_ONESIGNAL_APP_ID");
    }
}
