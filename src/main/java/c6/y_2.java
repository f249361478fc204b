package c6;

import update.StoreHelper;

/**
 * Log of the install-referrer client, under the name the other version's home screen uses: f for
 * progress, g for warnings.
 */
public final class y_2 {

    public static void f(String message) {
        StoreHelper.logInfo(message);
    }

    public static void g(String message) {
        StoreHelper.logWarning(message);
    }
}
