package startup;

import android.content.Context;

/*
 * Stand-in for the ad SDK initialiser that the app starts in Application.onCreate.
 * The SDK is not served; nothing is initialised.
 */
public final class StartupHelper {
    public static void initialize(Context context) {
    }
}
