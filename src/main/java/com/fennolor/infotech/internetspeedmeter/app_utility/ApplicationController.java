package com.fennolor.infotech.internetspeedmeter.app_utility;

import android.app.Application;
import android.os.RemoteException;

import com.fennolor.infotech.internetspeedmeter.AppOpenManager;
import com.facebook.ads.AudienceNetworkAds;
import com.fennolor.infotech.internetspeedmeter.MyApplication;
import com.google.android.gms.ads.MobileAds;

/**
 * Creates the app-open manager before any activity starts, then starts the ad and push SDKs.
 */
public class ApplicationController extends MyApplication {

    public static AppOpenManager appOpenManager;

    @Override
    public final void onCreate() {
        super.onCreate();
        // Created first so the lifecycle callbacks it registers see every activity.
        appOpenManager = new AppOpenManager(this);
        AudienceNetworkAds.initialize(this);
        AppInitCallback initCallback = new AppInitCallback();
        MobileAds.initialize(this, initCallback);
    }
}
