/*
 * Static fields shared across the process for the last received and sent byte totals.
 */
package traffic;

/*
 * Device traffic totals at DataService's previous update; 0 until the first one.
 */
public final class TrafficCounters {
    public static long lastRxBytes;
    public static long lastTxBytes;
}
