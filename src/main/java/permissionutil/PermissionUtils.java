/*
 * Static pass-throughs to EasyPermissions that keep no state of their own.
 */
package permissionutil;

import android.content.Context;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * The app's permission checks and result dispatch, through EasyPermissions.
 */
public final class PermissionUtils {
    public static boolean hasPermissions(Context context, String... perms) {
        return EasyPermissions.hasPermissions(context, perms);
    }

    /**
     * Reports the granted and denied permissions to the receiver and, once all are granted, runs
     * its AfterPermissionGranted methods for the request code.
     */
    public static void dispatchPermissionResult(int requestCode, String[] permissions, int[] grantResults, Object receiver) {
        // Call this from the activity's onRequestPermissionsResult with the same arguments;
        // receiver must be the object that implements the callbacks and holds the annotated
        // methods.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, receiver);
    }
}
