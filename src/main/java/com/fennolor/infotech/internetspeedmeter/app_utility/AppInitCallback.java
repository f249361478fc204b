package com.fennolor.infotech.internetspeedmeter.app_utility;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Passed as the initialization callback; its only method does nothing.
 */
public final class AppInitCallback implements OnInitializationCompleteListener {

    @Override
    public final void onInitializationComplete(InitializationStatus initializationStatus) {
    }
}
