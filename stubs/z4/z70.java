package z4;

import android.util.Log;

/*
 * Stand-in for the mobile-ads SDK internal z4.z70: its log.
 */
public final class z70 {

    public static void b(String message) {
        Log.i("Ads", message);
    }

    public static void e(String message, Throwable error) {
        Log.e("Ads", message, error);
    }

    public static void h(String message, Throwable error) {
        Log.w("Ads", message, error);
    }

    public static void i(String message, Throwable error) {
        Log.w("Ads", message, error);
    }
}
