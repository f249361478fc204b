/*
 * A plain holder for a NetworkStatsManager query: the caller sets the context, the manager and the
 * start and end times, and getSubscriberId works only once context is set.
 */
package stats;

import android.app.usage.NetworkStatsManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Build;
import android.telephony.TelephonyManager;

/*
 * The time range of DataService's usage summaries and the subscriber id each network type needs.
 */
public final class NetworkStatsQuery {
    public NetworkStatsManager networkStatsManager;
    public Context context;
    public long startTime;
    public long endTime;

    /**
     * Mobile summaries before API 29 need the SIM's subscriber id (READ_PHONE_STATE); later
     * releases deny it to apps and count all mobile traffic for null, as Wi-Fi always does.
     */
    public final String getSubscriberId(int networkType) {
        if (networkType == ConnectivityManager.TYPE_MOBILE && Build.VERSION.SDK_INT < 29) {
            try {
                return ((TelephonyManager) this.context.getSystemService(Context.TELEPHONY_SERVICE)).getSubscriberId();
            } catch (SecurityException e) {
                // Without READ_PHONE_STATE the call throws SecurityException, and null is returned
                // instead so the caller still gets a value.
                return null;
            }
        }
        return null;
    }
}
