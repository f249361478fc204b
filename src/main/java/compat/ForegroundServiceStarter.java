/*
 * Static forwarders to ContextCompat. startForegroundService simply calls start, so both names
 * behave the same.
 */
package compat;

import android.content.Context;
import android.content.Intent;

import androidx.core.content.ContextCompat;

/**
 * The app's calls into ContextCompat: starting the data service as a foreground service,
 * permission checks and colours.
 */
public final class ForegroundServiceStarter {
    /**
     * On newer Android versions, the started service must call startForeground soon after this, or
     * the system stops it with an error.
     */
    public static void start(Context context, Intent intent) {
        ContextCompat.startForegroundService(context, intent);
    }

    public static void startForegroundService(Context context, Intent intent) {
        start(context, intent);
    }

    public static int checkSelfPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }

    public static int getColor(Context context, int id) {
        return ContextCompat.getColor(context, id);
    }
}
