package tasks;

import android.util.Log;

import com.fennolor.infotech.internetspeedmeter.services.DataService;

/*
 * Kind 16, the only one used: the body of DataService's "showNotification" thread. While the
 * service runs it updates the notification once a second; an interrupt ends it.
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
        DataService service = (DataService) this.target;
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
    }
}
