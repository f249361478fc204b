/*
 * Waits three seconds on the splash screen, then opens PermissionActivity and finishes the splash
 * so that Back does not return to it.
 */
package app.speedtest.ui;

import android.content.Intent;
import android.os.CountDownTimer;

import com.fennolor.infotech.internetspeedmeter.activities.PermissionActivity;
import com.fennolor.infotech.internetspeedmeter.activities.SplashActivity;

public final class SplashTimer extends CountDownTimer {
    public final SplashActivity activity;

    public SplashTimer(SplashActivity splashActivity) {
        // The timer runs 3000 ms in total with a 1000 ms tick, and it counts only after start() is
        // called.
        super(3000L, 1000L);
        this.activity = splashActivity;
    }

    @Override
    public final void onFinish() {
        SplashActivity splashActivity = this.activity;
        splashActivity.getClass();
        splashActivity.startActivity(new Intent(splashActivity, PermissionActivity.class));
        splashActivity.finish();
    }

    @Override
    public final void onTick(long j) {
    }
}
