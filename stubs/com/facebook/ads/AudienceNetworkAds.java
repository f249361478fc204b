package com.facebook.ads;

import android.content.Context;

/*
 * Stand-in for the Audience Network ads SDK's entry point (not served): nothing to start.
 */
public final class AudienceNetworkAds {

    /**
     * Empty here; the real SDK starts its initialization.
     */
    public static void initialize(Context context) {
    }
}
