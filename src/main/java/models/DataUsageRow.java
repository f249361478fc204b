/*
 * A plain field holder with no behaviour; each string is null until it is assigned.
 */
package models;

/**
 * One row of the usage list: the day and its formatted Wi-Fi and mobile usage.
 */
public final class DataUsageRow {
    public String date;
    public String wifiData;
    public String mobileData;
}
