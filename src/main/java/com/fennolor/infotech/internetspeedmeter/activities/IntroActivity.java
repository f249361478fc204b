/*
 * Gate shown before MainActivity. If the "IsFirst" preferences hold CHECK = true, it goes straight
 * on; otherwise it shows the intro screen. By default, the start button is wired up. If the
 * "Permisson" preference isGrant is stored as false, it checks usage access instead, opening the
 * system settings through a result launcher when access is missing. connect requests
 * READ_PHONE_STATE, plus POST_NOTIFICATIONS on API 33+. Once every permission is held,
 * completeIntro stores CHECK = true and opens MainActivity. Permission results are routed through
 * PermissionUtils back to this activity as listener.
 */
package com.fennolor.infotech.internetspeedmeter.activities;

import compat.ForegroundServiceStarter;

import consent.ConsentHelper;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.activity.result.ActivityResultLauncher;

import app.profile.ProfileInstallCallback;
import app.speedtest.ui.IntroStartClickListener;

import com.fennolor.infotech.internetspeedmeter.R;

import permissionhelper.PermissionRequester;
import permissions.PermissionResultListener;
import permissions.RationaleListener;
import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import permissionutil.PermissionUtils;
import androidx.activity.result.contract.ActivityResultContracts;

import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialogHolderActivity;

@SuppressLint({"NonConstantResourceId"})
public class IntroActivity extends AppCompatActivity implements PermissionResultListener, RationaleListener {
    public static final int ZERO_VALUE = 0;
    public Button btn_start;
    public ProfileInstallCallback prefsEditor;

    // Registered as a field initializer so it exists before the activity reaches STARTED, which
    // registerForActivityResult requires.
    public final ActivityResultLauncher<Intent> usageAccessLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ConsentHelper(this, 27));

    // EasyPermissions calls this method again once every permission requested with code 1 is
    // granted, so the granted path reaches completeIntro.
    @AfterPermissionGranted(1)
    private void connect() {
        String[] perms = Build.VERSION.SDK_INT >= 33 ? new String[]{"android.permission.READ_PHONE_STATE", "android.permission.POST_NOTIFICATIONS"} : new String[]{"android.permission.READ_PHONE_STATE"};
        if (PermissionUtils.hasPermissions(this, perms)) {
            completeIntro();
        } else {
            PermissionRequester helper = PermissionRequester.forActivity(this);
            String positiveText = helper.getContext().getString(android.R.string.ok);
            String negativeText = helper.getContext().getString(android.R.string.cancel);
            String[] requested = perms.clone();
            // This repeats the outer check, so the granted-result path below runs only if this
            // second check finds every permission held.
            if (!PermissionUtils.hasPermissions(helper.getContext(), requested.clone())) {
                String[] toRequest = requested.clone();
                for (String perm : toRequest) {
                    if (helper.shouldShowRationale(perm)) {
                        // A single rationale dialog covers the whole permission set, so the loop
                        // stops at the first permission that needs one.
                        helper.showRationale("Need some permissions", positiveText, negativeText, -1, toRequest);
                        return;
                    }
                }
                helper.requestPermissions(toRequest, 1);
                return;
            }
            // Everything is already granted: report it as a granted result
            String[] granted = requested.clone();
            int[] grantResults = new int[granted.length];
            for (int i = 0; i < granted.length; i++) {
                grantResults[i] = PackageManager.PERMISSION_GRANTED;
            }
            // Builds an all-granted result array so the target gets the same callback as after a
            // real system grant.
            PermissionUtils.dispatchPermissionResult(1, granted, grantResults, helper.target);
        }
    }

    // Static entry that lets code outside this class run the private connect.
    public static void startConnect(IntroActivity activity) {
        activity.connect();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 101 && ForegroundServiceStarter.checkSelfPermission(this, String.valueOf(1)) == 0) {
            completeIntro();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The ProfileInstallCallback object only carries the preferences editor in its host field,
        // which completeIntro later casts back.
        ProfileInstallCallback contextSettings = new ProfileInstallCallback();
        SharedPreferences preferences = getSharedPreferences("IsFirst", ZERO_VALUE);
        contextSettings.host = preferences.edit();
        this.prefsEditor = contextSettings;
        // CHECK defaults to false, so only a first launch, or launches before the intro is
        // completed, reach the layout below.
        boolean isFirstTime = preferences.getBoolean("CHECK", false);
        if (isFirstTime) {
            completeIntro();
            finish();
            return;
        }
        setContentView(R.layout.activity_intro);
        this.btn_start = (Button) findViewById(R.id.btn_start);
        // isGrant defaults to true, so the button is wired unless the value was stored as false.
        if (getSharedPreferences("Permisson", ZERO_VALUE).getBoolean("isGrant", true)) {
            this.btn_start.setOnClickListener(new IntroStartClickListener(this, 1));
        } else {
            checkUsageAccess();
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the system result to PermissionUtils, which reports it back to this activity as
        // the listener.
        PermissionUtils.dispatchPermissionResult(requestCode, permissions, grantResults, this);
    }

    public final void completeIntro() {
        ((SharedPreferences.Editor) this.prefsEditor.host).putBoolean("CHECK", true).commit();
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    public final void checkUsageAccess() {
        try {
            ApplicationInfo applicationInfo = getPackageManager().getApplicationInfo(getPackageName(), ZERO_VALUE);
            AppOpsManager appOps = (AppOpsManager) getSystemService("appops");
            // Any other mode opens the usage access settings for this package through
            // usageAccessLauncher.
            if (appOps.checkOpNoThrow("android:get_usage_stats", applicationInfo.uid, applicationInfo.packageName) == AppOpsManager.MODE_ALLOWED) {
                connect();
            } else {
                Intent intent = new Intent("android.settings.USAGE_ACCESS_SETTINGS");
                intent.setData(Uri.fromParts("package", getPackageName(), null));
                this.usageAccessLauncher.launch(intent);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    // Opens the app settings dialog for the first permission that no longer shows a rationale.
    public final void handlePermissionsDenied(List list) {
        PermissionRequester helper = PermissionRequester.forActivity(this);
        for (String permission : (List<String>) list) {
            // A denied permission that still shows a rationale can be asked for again in the app,
            // so only those without one lead to the settings dialog.
            if (helper.shouldShowRationale(permission)) {
                continue;
            }
            // TextUtils.isEmpty(null) is true, so every dialog text comes from the string
            // resources.
            String rationale = TextUtils.isEmpty(null) ? getString(R.string.rationale_ask_again) : null;
            String title = TextUtils.isEmpty(null) ? getString(R.string.title_settings_dialog) : null;
            String positiveText = TextUtils.isEmpty(null) ? getString(android.R.string.ok) : null;
            String negativeText = TextUtils.isEmpty(null) ? getString(android.R.string.cancel) : null;
            new AppSettingsDialog.Builder(this).setRationale(rationale).setTitle(title).setPositiveButton(positiveText).setNegativeButton(negativeText).setRequestCode(16061).build().show();
            // Stops after the first dialog, so at most one settings dialog opens per call.
            break;
        }
    }
}
