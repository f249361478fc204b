package app.profile;

import android.app.Activity;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;

import com.fennolor.infotech.internetspeedmeter.R;
import com.fennolor.infotech.internetspeedmeter.activities.PermissionActivity;

import app.speedtest.ui.AlertButtonListener;

import androidx.core.content.ContextCompat;


import androidx.appcompat.app.AlertDialog;


import java.io.Serializable;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;



import model.AppPermissions;



import androidx.activity.result.ActivityResultCallback;

/**
 * Receives the permission screen's phone-state request result; host is that PermissionActivity.
 * IntroActivity uses the no-argument form only to keep its preferences editor in host.
 */
public final class ProfileInstallCallback implements ActivityResultCallback<Map<String, Boolean>> {
    /**
     * Set once by the constructor; the no-argument constructor leaves it null, so any callback
     * that reads it would then fail.
     */
    public Object host;

    public ProfileInstallCallback(Object host) {
        this.host = host;
    }

    public ProfileInstallCallback() {
    }

    /**
     * Runs after the permission request. It checks every required permission again instead of
     * reading the result map, then updates the screen once.
     */
    @Override
    public final void onActivityResult(Map<String, Boolean> results) {
        Map<String, Boolean> permissionMap = (Map) results;
        String[] permissions = AppPermissions.required;
        int length = permissions.length;
        boolean allGranted = true;
        int i = 0;

        // The loop exits only through the return below, after all permissions have been checked.
        // An empty permission list counts as all granted.
        while (true) {
            Activity activity = (PermissionActivity) host;
            if (i >= length) {
                if (allGranted) {
                    ((PermissionActivity) activity).storageIcon.setVisibility(View.VISIBLE);
                    ((PermissionActivity) activity).storageLayout.setClickable(false);

                    // The finish button needs both the permissions and usage access. With
                    // permissions alone it stays disabled.
                    if (!((PermissionActivity) activity).hasUsageAccess()) {
                        ((PermissionActivity) activity).finishButton.setEnabled(false);
                        ((PermissionActivity) activity).finishButton.setClickable(false);
                    } else {
                        ((PermissionActivity) activity).finishButton.setEnabled(true);
                        ((PermissionActivity) activity).finishButton.setClickable(true);
                    }

                    Toast.makeText(activity, "Permission granted", Toast.LENGTH_SHORT).show();
                } else {
                    ((PermissionActivity) activity).finishButton.setEnabled(false);
                    ((PermissionActivity) activity).finishButton.setClickable(false);
                    ((PermissionActivity) activity).storageLayout.setClickable(true);

                    Toast.makeText(activity, "Permission not granted", Toast.LENGTH_SHORT).show();

                    // Not cancelable, so the user must pick OK to ask again or Setting to open the
                    // app details page.
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setTitle("Allow permission");
                    builder.setMessage("Using this " + activity.getString(R.string.app_name) + " app need storage permission is necessary.\nPlease allow this permission.");
                    builder.setCancelable(false);
                    builder.setPositiveButton("OK", new AlertButtonListener(this, 0));
                    AlertButtonListener settingsListener = new AlertButtonListener(this, 1);
                    builder.setNegativeButton("Setting", settingsListener);

                    builder.show();
                }
                return;
            }

            String permission = permissions[i];
            // Any result other than 0 (PERMISSION_GRANTED) marks the set as not granted.
            if (ContextCompat.checkSelfPermission(activity, permission) != 0) {
                allGranted = false;
            }
            i++;
        }
    }
}
