/*
 * Click handler for the two buttons of the permission-denied dialog built in
 * ProfileInstallCallback.onResult. callback.host must be the PermissionActivity that showed the
 * dialog.
 */
package app.speedtest.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.fennolor.infotech.internetspeedmeter.activities.PermissionActivity;

import app.profile.ProfileInstallCallback;

import model.AppPermissions;

public final class AlertButtonListener implements DialogInterface.OnClickListener {
    public final ProfileInstallCallback callback;
    public final int mode;
    public AlertButtonListener(ProfileInstallCallback callback, int mode) {
        this.mode = mode;
        this.callback = callback;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Mode 0 (OK) asks again for every permission in AppPermissions.required through the
        // activity's launcher.
        switch (this.mode) {
            case 0:
                ((PermissionActivity) this.callback.host).storagePermissionLauncher.launch(AppPermissions.required);
                return;
            // Any other mode closes the dialog and opens this app's system details page, addressed
            // by a package URI built from the activity's package name, where the user can grant
            // permissions by hand.
            default:
                dialogInterface.dismiss();
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                ProfileInstallCallback callback = this.callback;
                Uri uri = Uri.fromParts("package", ((PermissionActivity) callback.host).getPackageName(), null);
                intent.setData(uri);
                ((PermissionActivity) callback.host).startActivity(intent);
        }
    }
}
