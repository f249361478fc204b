package q4;

import android.os.Looper;

/*
 * Stand-in for the mobile-ads SDK's q4.m_2 (its Preconditions): j checks for null, e for the
 * main thread.
 */
public final class m_2 {

    public static void j(Object reference, String message) {
        if (reference == null) {
            throw new NullPointerException(message);
        }
    }

    public static void e(String message) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException(message);
        }
    }
}
