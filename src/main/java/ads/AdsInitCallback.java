/*
 * Fills the completion listener that MobileAds.initialize takes. The status is ignored, so nothing
 * waits on initialization finishing.
 */
package ads;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Passed as the ad SDK's initialization callback; it does nothing.
 */
public final class AdsInitCallback implements OnInitializationCompleteListener {

    @Override
    public final void onInitializationComplete(InitializationStatus status) {
    }
}
