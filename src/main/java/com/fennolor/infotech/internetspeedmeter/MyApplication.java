package com.fennolor.infotech.internetspeedmeter;

import androidx.multidex.MultiDexApplication;

import com.onesignal.internal.OneSignalImp;
import com.vungle.ads.VunglePrivacySettings;

import push.PushSdk;

import org.json.JSONObject;

import startup.StartupHelper;

public class MyApplication extends MultiDexApplication {
    @Override
    public void onCreate() {
        super.onCreate();
        StartupHelper.initialize(this);
        // Privacy flags are applied in Application.onCreate, before any activity of this process
        // can load an ad.
        VunglePrivacySettings.setGDPRStatus(true, "v1.0.0");
        VunglePrivacySettings.setCCPAStatus(true);
        new JSONObject();
        OneSignalImp oneSignal = (OneSignalImp) PushSdk.lazyImpl.getValue();
        oneSignal.initWithContext(this, "YOUR_ONESIGNAL_APP_ID");
    }
}
