package com.google.android.gms.common;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;

/*
 * API 26 calls of DataService's notification channel, kept apart by R8; the constants are those
 * of its call sites: channel "1001" / "MYCHANNEL", silent and low importance.
 */
public final class a_2 {
    public static NotificationChannel e() {
        return new NotificationChannel("1001", "MYCHANNEL", NotificationManager.IMPORTANCE_LOW);
    }

    public static void B(NotificationChannel channel) {
        channel.setShowBadge(false);
    }

    /** Its result was never used; nothing is left to do. */
    public static void p() {
    }

    public static NotificationChannel g(String id, String name) {
        return new NotificationChannel(id, name, NotificationManager.IMPORTANCE_LOW);
    }

    public static void C(NotificationChannel channel) {
        channel.enableLights(false);
    }

    public static void D(NotificationChannel channel) {
        channel.enableVibration(false);
    }

    public static void q(NotificationChannel channel) {
        channel.setShowBadge(false);
    }

    public static void A(NotificationChannel channel) {
        channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
    }
}
