/*
 * Promotes the service to the foreground, showing the notification under the given id.
 */
package foreground;

import android.app.Notification;
import android.app.Service;

public final class ForegroundNotifier {
    public static void show(Service service, int id, Notification notification) {
        service.startForeground(id, notification);
    }
}
