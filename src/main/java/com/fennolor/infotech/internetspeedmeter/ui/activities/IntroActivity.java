/*
 * First-launch screen that leads to MainActivityTwo once the app has usage-stats access and
 * READ_PHONE_STATE. When the "CHECK" flag is already stored, onCreate goes straight to the main
 * screen. Otherwise the start button is wired up, or, if the "isGrant" flag in the "Permisson"
 * preferences is false, the usage access check runs at once. checkUsageAccess sends the user to
 * the system usage access settings when needed, onActivityResult checks again on return, and
 * connect then asks for the phone permission through EasyPermissions. openMainActivity stores
 * CHECK so later launches skip this screen.
 */
package com.fennolor.infotech.internetspeedmeter.ui.activities;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fennolor.infotech.internetspeedmeter.R;

import helpers.PrefsHelper;

import listeners.StartClickListener;

import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.helper.PermissionHelper;

import pub.devrel.easypermissions.AppSettingsDialogHolderActivity;

@SuppressLint("NonConstantResourceId")
public class IntroActivity extends AppCompatActivity implements EasyPermissions.PermissionCallbacks, EasyPermissions.RationaleCallbacks {
    public static final int ZERO = 0;
    @BindView(R.id.btn_start)
    public Button btn_start;
    public PrefsHelper prefs;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prefs = new PrefsHelper(this);
        // CHECK is written true only by openMainActivity.
        if (prefs.preferences.getBoolean("CHECK", false)) {
            openMainActivity();
            finish();
        }
        setContentView(R.layout.activity_intro);
        ButterKnife.bind(this);
        // "isGrant" defaults to true, so with no stored value only the start button is set up and
        // nothing is checked yet.
        boolean x = getSharedPreferences("Permisson", MODE_PRIVATE).getBoolean("isGrant", true);
        if (x)
            btn_start.setOnClickListener(new StartClickListener(this));
        else
            checkUsageAccess();
    }

    public final void openMainActivity() {
        PrefsHelper pref1 = prefs;
        // commit writes synchronously, so the flag is saved before the next screen starts.
        pref1.editor.putBoolean("CHECK", true);
        pref1.editor.commit();
        startActivity(new Intent(IntroActivity.this, MainActivityTwo.class));
        finish();
    }

    /**
     * EasyPermissions calls the method annotated with request code 1 again once every permission
     * for that code is granted, so a later grant comes back here and opens the main screen.
     */
    @AfterPermissionGranted(1)
    private void connect() {
        String[] perms = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_PHONE_STATE};
        if (EasyPermissions.hasPermissions(this, perms)) {
            openMainActivity();
        } else {
            PermissionHelper<? extends Activity> h = PermissionHelper.newInstance(this);

            String positiveButton = h.getContext().getString(android.R.string.ok);
            String denyButton = h.getContext().getString(android.R.string.cancel);
            String[] perms_clone = perms.clone();

            if (!EasyPermissions.hasPermissions(h.getContext(), perms_clone.clone())) {
                String[] requested = perms_clone.clone();
                boolean shouldShowRationale = false;
                for (String perm : requested) {
                    // Stops at the first permission that should show a rationale; if one does, an
                    // explanation dialog comes first, otherwise the system request is shown
                    // directly, both under request code 1.
                    shouldShowRationale = h.shouldShowRequestPermissionRationale(perm);
                    if (shouldShowRationale) {
                        break;
                    }
                }
                if (shouldShowRationale) {
                    h.showRequestPermissionRationale("Need some permissions", positiveButton, denyButton, -1, 1, requested);
                } else {
                    h.directRequestPermissions(1, requested);
                }
            } else {
                // already granted: deliver a granted result to the callbacks
                Object host = h.getHost();
                // Every result is PERMISSION_GRANTED, so the callbacks run as for a real grant,
                // including the annotated connect.
                String[] granted = perms_clone.clone();
                int[] grantResults = new int[granted.length];
                for (int i = 0; i < granted.length; i++) {
                    grantResults[i] = PackageManager.PERMISSION_GRANTED;
                }
                EasyPermissions.onRequestPermissionsResult(1, granted, grantResults, host);
            }
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions splits the results and calls onPermissionsGranted, onPermissionsDenied
        // and the annotated method for that code.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Left empty: a grant for code 1 is handled by connect through its annotation.
     */
    @Override
    public final void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    @Override
    public final void onRationaleAccepted(int requestCode) {
    }

    public final void checkUsageAccess() {
        try {
            PackageManager packageManager = getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(getPackageName(), 0);
            AppOpsManager appOpsManager = (AppOpsManager) getSystemService(Context.APP_OPS_SERVICE);
            // Asks AppOpsManager whether this app's uid may read usage stats; only MODE_ALLOWED
            // counts, so any other mode opens the usage access settings under request code 200,
            // handled in onActivityResult.
            int mode = appOpsManager.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, applicationInfo.uid, applicationInfo.packageName);
            if (mode == AppOpsManager.MODE_ALLOWED)
                connect();
            else
                startActivityForResult(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS), 200);

        } catch (PackageManager.NameNotFoundException e) {
            // If the package lookup fails, only the stack trace is printed and the screen stays as
            // it is.
            e.printStackTrace();
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 200) {

            AppOpsManager appOpsManager = (AppOpsManager) getSystemService(Context.APP_OPS_SERVICE);
            // Checks again with Process.myUid after the return from settings; without access the
            // intro finishes instead of going on.
            int mode = appOpsManager.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, android.os.Process.myUid(), getPackageName());
            boolean granted = mode == AppOpsManager.MODE_ALLOWED;

            if (granted)
                connect();
            else
                finish();
        }
        // Under request code 101, the main screen opens only when checkSelfPermission returns
        // PERMISSION_GRANTED.
        if (requestCode == 101) {
            int permissionState = ContextCompat.checkSelfPermission(this,
                    String.valueOf(1));
            boolean granted = permissionState == PackageManager.PERMISSION_GRANTED;
            if (granted)
                openMainActivity();
        }
    }


    @Override
    public final void onPermissionsDenied(int requestCode, List perms) {
        PermissionHelper<? extends Activity> h = PermissionHelper.newInstance(this);

        // a denied permission that no longer shows a rationale is permanently denied
        boolean somePermissionPermanentlyDenied = false;
        for (Object deniedPermission : perms) {
            if (!h.shouldShowRequestPermissionRationale((String) deniedPermission)) {
                somePermissionPermanentlyDenied = true;
                break;
            }
        }

        if (somePermissionPermanentlyDenied) {
            // TextUtils.isEmpty(null) is true, so each text comes from the resources.
            String rationale = TextUtils.isEmpty(null) ? getString(R.string.rationale_ask_again) : null;
            String title = TextUtils.isEmpty(null) ? getString(R.string.title_settings_dialog) : null;
            String positive = TextUtils.isEmpty(null) ? getString(android.R.string.ok) : null;
            String negative = TextUtils.isEmpty(null) ? getString(android.R.string.cancel) : null;

            // The settings dialog's result returns under request code 16061; onActivityResult here
            // acts only on 200 and 101.
            new AppSettingsDialog.Builder(this).setRationale(rationale).setTitle(title).setPositiveButton(positive).setNegativeButton(negative).setRequestCode(16061).build().show();
        }

    }

    /**
     * Declining the rationale does nothing further here.
     */
    @Override
    public final void onRationaleDenied(int requestCode) {
    }
}
