/*
 * Static, process-wide history lists and an initialized flag; the lists are created once with the
 * class and shared by every user.
 */
package stats;

import java.util.ArrayList;

/*
 * The last 300 download and upload deltas of DataService, oldest first.
 */
public final class SpeedHistory {
    public static boolean initialized;
    public static final ArrayList<Long> downloadHistory = new ArrayList<>();
    public static final ArrayList<Long> uploadHistory = new ArrayList<>();
}
