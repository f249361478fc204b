/*
 * Runs the startup helper when the process starts, sets the Vungle GDPR and CCPA privacy flags to
 * true, and then initializes OneSignal with the application context.
 */
package com.fennolor.infotech.internetspeedmeter;

import androidx.multidex.MultiDexApplication;

import com.onesignal.OneSignal;
import com.vungle.ads.VunglePrivacySettings;

import startup.StartupHelper;

public class MyApplication extends MultiDexApplication {
    @Override
    public void onCreate() {
        super.onCreate();
        StartupHelper.initialize(this);
        VunglePrivacySettings.setGDPRStatus(true, "v1.0.0");
        VunglePrivacySettings.setCCPAStatus(true);
        OneSignal.initWithContext(this, "YOUR_ONESIGNAL_APP_ID");
    }
}
