/*
 * Wraps one EasyPermissions PermissionHelper built for an activity. The private constructor makes
 * forActivity the only way to create one, and checks, rationale and requests all go through that
 * helper.
 */
package permissionhelper;

import android.app.Activity;
import android.content.Context;

import pub.devrel.easypermissions.helper.PermissionHelper;

/**
 * Asks an activity's permissions, through EasyPermissions' helper; target is the activity.
 */
public final class PermissionRequester {
    public final Object target;
    public final PermissionHelper helper;

    private PermissionRequester(Activity activity) {
        this.target = activity;
        this.helper = PermissionHelper.newInstance(activity);
    }

    public static PermissionRequester forActivity(Activity activity) {
        return new PermissionRequester(activity);
    }

    public final Context getContext() {
        // The context comes from the helper, not from target.
        return this.helper.getContext();
    }

    public final boolean shouldShowRationale(String perm) {
        return this.helper.shouldShowRequestPermissionRationale(perm);
    }

    /**
     * Shows the rationale; accepting it asks for perms under request code 1, the app's only one.
     */
    public final void showRationale(String rationale, String positiveText, String negativeText, int theme, String[] perms) {
        this.helper.showRequestPermissionRationale(rationale, positiveText, negativeText, theme, 1, perms);
    }

    public final void requestPermissions(String[] perms, int requestCode) {
        // The helper takes the request code first and the permissions second, the reverse of this
        // method's parameters.
        this.helper.directRequestPermissions(requestCode, perms);
    }
}
