/*
 * One Runnable class serves three jobs, chosen by kind. Each branch casts target to a different
 * type, so a kind paired with the wrong target fails with a ClassCastException.
 */
package runnables;

import android.util.Log;

import app.speedtest.ui.SpeedTestCallback;
import app.speedtest.ui.SpeedTestClickListener;

import com.fennolor.infotech.internetspeedmeter.activities.SpeedTestActivity;
import com.fennolor.infotech.internetspeedmeter.services.DataService;

import net.measurementlab.ndt7.android.NdtTest.TestType;

/*
 * Kind 12: 1250 ms after a Start tap, the download-then-upload test begins and Start waits until
 * it ends. Kind 14: 2500 ms after the test finished, Start can be tapped again. Kind 16: the body
 * of DataService's "showNotification" thread; while the service runs it updates the notification
 * once a second, an interrupt ends it.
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
                // Start is disabled before the test begins, so no further tap can reach it.
                activity.startButton.setEnabled(false);
                activity.speedTestRunner.startTest(TestType.DOWNLOAD_AND_UPLOAD);
                return;
            case 16:
                DataService service = (DataService) this.target;
                // The static flag is read once per pass, so after the service stops at most about
                // one more update can run.
                while (DataService.serviceRunning) {
                    try {
                        service.updateNotification();
                    } catch (Exception e) {
                        Log.e("showNotification", "Update failed", e);
                    }
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        return;
                    }
                }
                return;
            default:
                ((SpeedTestCallback) this.target).activity.startButton.setEnabled(true);
        }
    }
}
