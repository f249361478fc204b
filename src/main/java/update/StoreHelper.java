package update;

import android.util.Log;

/**
 * Logs the store connections' steps under one tag.
 */
public final class StoreHelper {
    public static void logInfo(String message) {
        Log.i("InstallReferrerClient", message);
    }

    public static void logWarning(String message) {
        Log.w("InstallReferrerClient", message);
    }
}
