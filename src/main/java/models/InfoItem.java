/*
 * An immutable label and value pair: both strings are fixed in the constructor and exposed only
 * through getters, so a row never changes once built.
 */
package models;

/**
 * A label and its value: one row of the Wi-Fi info list.
 */
public final class InfoItem {
    private final String label;
    private final String value;

    public InfoItem(String label, String value) {
        this.label = label;
        this.value = value;
    }

    public final String getLabel() {
        return label;
    }

    public final String getValue() {
        return value;
    }
}
