/*
 * A plain field holder with no behaviour; all three strings stay null until they are assigned.
 */
package model;

/*
 * One row of the data-usage list: the day and its Wi-Fi and mobile usage, already formatted.
 */
public final class UsageItem {
    public String date;
    public String wifiUsage;
    public String mobileUsage;
}
