/*
 * Static wrappers over platform calls that each exist only from API level 23. They cover
 * permission and notification-service lookups, whole-device network usage queries, and
 * StaticLayout and StrictMode builder settings.
 */
package app.speedtest.ui;

import android.Manifest;
import android.app.NotificationManager;
import android.app.usage.NetworkStats;
import android.app.usage.NetworkStatsManager;
import android.os.RemoteException;
import android.os.StrictMode;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristic;
import android.text.TextPaint;

import com.fennolor.infotech.internetspeedmeter.activities.PermissionActivity;
import com.fennolor.infotech.internetspeedmeter.services.DataService;

public abstract class NetworkStatsHelper {
    public static int checkPhoneStatePermission(PermissionActivity activity) {
        return activity.checkSelfPermission(Manifest.permission.READ_PHONE_STATE);
    }

    /**
     * Network type 1 is ConnectivityManager.TYPE_WIFI. Returns the device's total Wi-Fi usage
     * between the two epoch-millisecond times, and throws RemoteException if the stats service
     * call fails.
     */
    public static NetworkStats.Bucket queryWifiSummary(NetworkStatsManager statsManager, String subscriberId, long startTime, long endTime) throws RemoteException {
        return statsManager.querySummaryForDevice(1, subscriberId, startTime, endTime);
    }

    /**
     * Lays out the text from index 0 up to end (exclusive), wrapped to width.
     */
    public static StaticLayout.Builder createStaticLayoutBuilder(CharSequence text, int end, TextPaint textPaint, int width) {
        return StaticLayout.Builder.obtain(text, 0, end, textPaint, width);
    }

    /**
     * Returned as Object, so callers must cast it to NotificationManager.
     */
    public static Object getNotificationManager(DataService service) {
        return service.getSystemService(NotificationManager.class);
    }

    public static void enableResourceMismatchDetection(StrictMode.ThreadPolicy.Builder policyBuilder) {
        policyBuilder.detectResourceMismatches();
    }

    public static void setTextDirection(StaticLayout.Builder builder, TextDirectionHeuristic direction) {
        builder.setTextDirection(direction);
    }

    /**
     * Same query with network type 0, ConnectivityManager.TYPE_MOBILE; here subscriberId selects
     * the subscription whose mobile usage is summed.
     */
    public static NetworkStats.Bucket queryMobileSummary(NetworkStatsManager statsManager, String subscriberId, long startTime, long endTime) throws RemoteException {
        return statsManager.querySummaryForDevice(0, subscriberId, startTime, endTime);
    }
}
