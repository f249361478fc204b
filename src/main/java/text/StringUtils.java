/*
 * Joins two strings, or appends an int and then a suffix to the caller's builder and returns the
 * builder's whole contents, including anything it already held.
 */
package text;

public final class StringUtils {
    public static String join(String first, String second) {
        return first + second;
    }

    public static String concat(StringBuilder builder, int value, String suffix) {
        return builder.append(value).append(suffix).toString();
    }
}
