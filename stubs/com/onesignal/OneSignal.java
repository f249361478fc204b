package com.onesignal;

import android.content.Context;

/*
 * Stand-in for the OneSignal push SDK's entry class (push services are not rebuilt here).
 * Every call is a no-op: no device is registered and no message arrives.
 */
public final class OneSignal {
    public enum LOG_LEVEL {
        NONE, VERBOSE
    }

    public static void setLogLevel(LOG_LEVEL logCatLevel, LOG_LEVEL visualLevel) {
    }

    public static void initWithContext(Context context) {
    }

    public static void initWithContext(Context context, String appId) {
    }

    public static void setAppId(String appId) {
    }
}
