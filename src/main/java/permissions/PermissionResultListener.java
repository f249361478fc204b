/*
 * Narrows EasyPermissions' result callbacks to one method: grants are ignored by default, and
 * denials pass the denied list to handlePermissionsDenied without the request code.
 */
package permissions;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Told which permissions a request left denied; granted ones need no action.
 */
public interface PermissionResultListener extends EasyPermissions.PermissionCallbacks {
    void handlePermissionsDenied(List list);

    @Override
    default void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    @Override
    default void onPermissionsDenied(int requestCode, List<String> perms) {
        handlePermissionsDenied(perms);
    }
}
