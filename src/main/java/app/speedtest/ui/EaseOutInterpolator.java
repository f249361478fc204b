/*
 * Supplies an ease-out curve for view animations, where progress rises quickly at first and slows
 * toward the end.
 */
package app.speedtest.ui;

import android.view.animation.Interpolator;

import com.fennolor.infotech.internetspeedmeter.activities.SpeedTestActivity;
import com.google.android.gms.ads.nativead.NativeAd;

public final class EaseOutInterpolator implements Interpolator {
    public final SpeedTestActivity activity;

    public EaseOutInterpolator(SpeedTestActivity speedTestActivity) {
        this.activity = speedTestActivity;
    }

    @Override
    public final float getInterpolation(float f) {
        NativeAd nativeAd = SpeedTestActivity.nativeAd;
        this.activity.getClass();
        // Computes 1 − (1 − f)². For example, f = 0 gives 0, f = 0.5 gives 0.75 and f = 1 gives 1.
        return (float) (1.0d - Math.pow(1.0f - f, 2.0d));
    }
}
