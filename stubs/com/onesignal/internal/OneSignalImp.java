package com.onesignal.internal;

import android.content.Context;

/*
 * Stand-in for the OneSignal push client (push services are not rebuilt here).
 * Initialisation is a no-op: no device is registered and no message arrives.
 */
public final class OneSignalImp {
    public void initWithContext(Context context, String appId) {
    }
}
