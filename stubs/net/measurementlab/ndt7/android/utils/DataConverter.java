package net.measurementlab.ndt7.android.utils;

import net.measurementlab.ndt7.android.models.ClientResponse;

/*
 * Stand-in for the ndt7 client's DataConverter. Unlike the library, which gives a formatted
 * String, convertToMbps gives the number, which the app formats itself.
 */
public final class DataConverter {

    /* Bytes per microsecond times 8 is megabits per second. */
    public static double convertToMbps(ClientResponse clientResponse) {
        return clientResponse.getAppInfo().getNumBytes() * 8 / clientResponse.getAppInfo().getElapsedTime();
    }
}
