/*
 * Static entry points for ad setup. initialize forwards to MobileAds.initialize with the given
 * listener, and registerApplication has an empty body.
 */
package ads;

import android.app.Application;
import android.content.Context;

import com.google.android.gms.ads.MobileAds;

/*
 * Starts the ad SDK. Registering the application has nothing to do with the blank ads here.
 */
public final class AdsInitializer {

    public static void initialize(Context context, AdsInitCallback callback) {
        MobileAds.initialize(context, callback);
    }

    public static void registerApplication(Application application) {
    }
}
