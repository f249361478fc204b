/*
 * Gates entry to MainActivity behind two grants: the phone-state permission reported by
 * NetworkStatsHelper and the usage-stats app op checked by hasUsageAccess. When both already hold,
 * onCreate forwards straight to MainActivity and finishes. Otherwise it shows one row per grant,
 * and each row's tick icon appears once that grant holds. onResume re-checks usage access each
 * time the activity comes to the foreground and enables the finish button only when both grants
 * hold.
 */
package com.fennolor.infotech.internetspeedmeter.activities;

import callbacks.ConsentCallback;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.activity.result.ActivityResultLauncher;

import com.fennolor.infotech.internetspeedmeter.R;

import androidx.activity.result.contract.ActivityResultContracts;

import app.profile.ProfileInstallCallback;

import app.speedtest.ui.NetworkStatsHelper;
import app.speedtest.ui.PermissionButtonListener;

public class PermissionActivity extends AppCompatActivity {

    public static final int DEFAULT_VALUE;

    public RelativeLayout storageLayout, allFileLayout;
    public Button finishButton;

    public ImageView storageIcon, allFileIcon;

    public TextView pp;

    /**
     * Both launchers are registered in field initializers, which run at construction. The activity
     * result API requires registration before the activity reaches STARTED.
     */
    public final ActivityResultLauncher<String[]> storagePermissionLauncher = registerForActivityResult(
            new ActivityResultContracts.RequestMultiplePermissions(),
            new ProfileInstallCallback(this)
    );

    public final ActivityResultLauncher<Intent> allFilesPermissionLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ConsentCallback(this, 18)
    );

    static {
        DEFAULT_VALUE = 0;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_permission);
        storageLayout = findViewById(R.id.relativeStorage);
        allFileLayout = findViewById(R.id.relativeAllFile);

        storageIcon = findViewById(R.id.imageStorageRight);
        allFileIcon = findViewById(R.id.imageAllFileRight);

        pp = findViewById(R.id.pp);

        // The underline covers the whole text, from index 0 to its length of 14 characters.
        SpannableString content = new SpannableString("Privacy Policy");
        content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
        pp.setText(content);

        pp.setOnClickListener(new PermissionButtonListener(this, 0));

        finishButton = findViewById(R.id.finish);

        // setOnClickListener marks a view clickable, so the disabling calls must come after it.
        // The button stays off until onResume finds both grants.
        finishButton.setOnClickListener(new PermissionButtonListener(this, 1));
        finishButton.setEnabled(false);
        finishButton.setClickable(false);

        // Both grants present at creation: jump to MainActivity. finish() only schedules teardown,
        // so the rest of onCreate still runs. An activity finished inside onCreate goes to
        // onDestroy without reaching onResume.
        if (NetworkStatsHelper.checkPhoneStatePermission(PermissionActivity.this) == PackageManager.PERMISSION_GRANTED) {

            if(!hasUsageAccess()){
                finishButton.setEnabled(false);
                finishButton.setClickable(false);
            } else {
                Intent intent = new Intent(PermissionActivity.this, MainActivity.class);
                startActivity(intent);

                finish();
            }
        } else {
            finishButton.setEnabled(false);
            finishButton.setClickable(false);
        }


        // The listener is attached first because setOnClickListener makes the row clickable. The
        // branch below then sets the final clickability, turning it off once the phone-state
        // permission is granted.
        storageLayout.setOnClickListener(new PermissionButtonListener(this, 2));

        if (NetworkStatsHelper.checkPhoneStatePermission(PermissionActivity.this) == PackageManager.PERMISSION_GRANTED) {
            storageIcon.setVisibility(View.VISIBLE);
            storageLayout.setClickable(false);


        } else {
            storageIcon.setVisibility(View.GONE);
            storageLayout.setClickable(true);
        }





        // This listener again forces the row clickable. onResume, which runs after onCreate, then
        // sets its real clickability from usage access.
        allFileLayout.setOnClickListener(new PermissionButtonListener(this, 3));

    }

    @Override
    public final void onResume() {
        super.onResume();
        // Finish-button outcomes: no usage access gives disabled; usage access with the
        // phone-state permission gives enabled; usage access without it gives disabled. The row's
        // clickability here follows usage access only.
        if (!hasUsageAccess()) {
            allFileIcon.setVisibility(View.GONE);
            allFileLayout.setClickable(true);
            finishButton.setEnabled(false);
            finishButton.setClickable(false);
        } else {
            allFileIcon.setVisibility(View.VISIBLE);
            allFileLayout.setClickable(false);



            if (NetworkStatsHelper.checkPhoneStatePermission(PermissionActivity.this) == PackageManager.PERMISSION_GRANTED) {
                finishButton.setEnabled(true);
                finishButton.setClickable(true);
            } else {
                finishButton.setEnabled(false);
                finishButton.setClickable(false);
            }
        }
    }

    // Returns whether this app has been granted usage access.
    public final boolean hasUsageAccess() {
        try {
            ApplicationInfo applicationInfo = getPackageManager().getApplicationInfo(getPackageName(), 0);

            AppOpsManager appOpsManager = (AppOpsManager) getSystemService(Context.APP_OPS_SERVICE);

            // checkOpNoThrow returns a mode instead of throwing. Only MODE_ALLOWED counts, so
            // MODE_DEFAULT, MODE_IGNORED and MODE_ERRORED all read as no access.
            int mode = appOpsManager.checkOpNoThrow(
                    "android:get_usage_stats",
                    applicationInfo.uid,
                    applicationInfo.packageName
            );

            return mode == AppOpsManager.MODE_ALLOWED;

        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
