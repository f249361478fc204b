/*
 * Gives both rationale callbacks empty defaults, so an implementer overrides only the answers it
 * needs; the request code is ignored.
 */
package permissions;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Told the answer to a permission rationale; the request itself follows an accepted one.
 */
public interface RationaleListener extends EasyPermissions.RationaleCallbacks {
    @Override
    default void onRationaleAccepted(int requestCode) {
    }

    @Override
    default void onRationaleDenied(int requestCode) {
    }
}
