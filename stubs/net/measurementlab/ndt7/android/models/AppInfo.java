package net.measurementlab.ndt7.android.models;

/*
 * Stand-in for the ndt7 client's AppInfo: the client's own count for one test so far.
 */
public final class AppInfo {
    private final long elapsedTime;
    private final double numBytes;

    public AppInfo(long elapsedTime, double numBytes) {
        this.elapsedTime = elapsedTime;
        this.numBytes = numBytes;
    }

    /* Microseconds since the test began. */
    public long getElapsedTime() {
        return elapsedTime;
    }

    public double getNumBytes() {
        return numBytes;
    }
}
