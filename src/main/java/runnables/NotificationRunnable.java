package runnables;

import app.speedtest.ui.SpeedTestCallback;
import app.speedtest.ui.SpeedTestClickListener;

import com.fennolor.infotech.internetspeedmeter.activities.SpeedTestActivity;

import net.measurementlab.ndt7.android.e_2;

/*
 * Kind 12: 1250 ms after a Start tap, the download-then-upload test begins and Start waits until
 * it ends. Kind 14: 2500 ms after the test finished, Start can be tapped again.
 */
public final class NotificationRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public NotificationRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 12:
                SpeedTestActivity activity = ((SpeedTestClickListener) this.target).activity;
                activity.startButton.setEnabled(false);
                activity.speedTestRunner.startTest(e_2.DOWNLOAD_AND_UPLOAD);
                return;
            default:
                ((SpeedTestCallback) this.target).activity.startButton.setEnabled(true);
        }
    }
}
