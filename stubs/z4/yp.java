package z4;

import android.content.Context;

/*
 * Stand-in for the mobile-ads SDK internal z4.yp: its flags (J7, K7) and their loading (c).
 */
public final class yp {
    public static final Object J7 = "J7", K7 = "K7";

    public static void c(Context context) {
    }
}
