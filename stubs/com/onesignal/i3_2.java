package com.onesignal;

import android.content.Context;

/*
 * Stand-in for the push SDK's entry class (i3_2, its R8 name): g_3 and f are the log levels; A
 * (initWithContext) and R (setAppId) are no-ops, as push is not rebuilt here.
 */
public final class i3_2 {
    public static int g_3;
    public static int f;

    public static void A(Context context) {
    }

    public static void R(String appId) {
    }
}
