/*
 * Checks connectivity through ConnectivityManager, and reads and writes boolean flags in one
 * private preferences file that any part of the app can share.
 */
package utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/*
 * Network check and the boolean settings in the "appdata" preferences, which the settings
 * screen writes and the data service reads. A missing key reads as false, except NOTIFICATION:
 * the speed notification is on until switched off, since the data service, started in the
 * foreground, must post it.
 */
public final class NetworkUtils {
    public static final String PREFS_NAME = "appdata";

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager and no active network both count as offline rather than
        // throwing.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean getBooleanPref(Context context, String key) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getBoolean(key, "NOTIFICATION".equals(key));
    }

    public static void savePreference(Context context, String key, Boolean value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
        // value must not be null, since putBoolean takes a primitive and unboxing null throws.
        editor.putBoolean(key, value);
        // apply returns at once and writes to disk in the background; reads in the same process
        // see the new value straight away.
        editor.apply();
    }
}
