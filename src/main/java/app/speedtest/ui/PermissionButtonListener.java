/*
 * Click handler for PermissionActivity's buttons, chosen by mode: 0 shows the privacy policy, 1
 * moves on to MainActivity, 2 checks or requests the required permissions, and any other mode
 * sends the user to grant usage access. Mode 2 and the default only launch requests; their outcome
 * comes back through the activity's launchers.
 */
package app.speedtest.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.webkit.WebView;

import com.fennolor.infotech.internetspeedmeter.activities.MainActivity;
import com.fennolor.infotech.internetspeedmeter.activities.PermissionActivity;

import compat.ForegroundServiceStarter;

import model.AppPermissions;

import utils.NetworkUtils;

import toast.ToastHelper;

public final class PermissionButtonListener implements View.OnClickListener {
    public final PermissionActivity activity;
    public final int mode;

    public PermissionButtonListener(PermissionActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        PermissionActivity activity = this.activity;
        switch (this.mode) {
            case 0:
                // The policy page is loaded from the network, so without a connection only a toast
                // is shown. The dialog cannot be cancelled, which leaves Agree as the only way to
                // close it.
                if (NetworkUtils.isNetworkAvailable(activity)) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(
                            activity,
                            android.R.style.Theme_DeviceDefault_Dialog_Alert
                    );
                    builder.setTitle("Privacy Policy");
                    builder.setCancelable(false);

                    WebView webView = new WebView(activity);
                    webView.loadUrl("https://policy.example/privacy");
                    // Links clicked inside the policy stay in this WebView instead of opening a
                    // browser.
                    webView.setWebViewClient(new WebViewRedirectClient(1));

                    builder.setView(webView);
                    builder.setPositiveButton("Agree", new DialogDismissListener(1));
                    builder.show();
                } else {
                    ToastHelper.make(activity, "Check Internet Connection try again").show();
                }
                return;
            case 1:
                // Finishing after the start removes the permission screen from the back stack, so
                // pressing back in MainActivity does not return here.
                activity.startActivity(new Intent(activity, MainActivity.class));
                activity.finish();
                return;
            case 2:
                String[] permissions = AppPermissions.required;
                int length = permissions.length;
                boolean allGranted = true;
                int i = 0;

                // Same all-or-nothing check as ProfileInstallCallback.onResult, where 0 is
                // PackageManager.PERMISSION_GRANTED. For example, with two required permissions
                // and one denied, allGranted ends false and the request is launched.
                while (i < length) {
                    String permission = permissions[i];
                    if (ForegroundServiceStarter.checkSelfPermission(activity, permission) != 0) {
                        allGranted = false;
                    }
                    i++;
                }

                if (allGranted) {
                    activity.storageIcon.setVisibility(View.VISIBLE);
                    activity.storageLayout.setClickable(false);

                    if (!activity.hasUsageAccess()) {
                        activity.finishButton.setEnabled(false);
                        activity.finishButton.setClickable(false);
                    } else {
                        activity.finishButton.setEnabled(true);
                        activity.finishButton.setClickable(true);
                    }
                } else {
                    activity.storagePermissionLauncher.launch(AppPermissions.required);
                }
                return;
            default:
                // Opens the usage access settings page, with this app's package as data, only
                // while access is still missing; otherwise the click does nothing.
                if (!activity.hasUsageAccess()) {
                    Intent intent = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
                    Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
                    intent.setData(uri);

                    activity.allFilesPermissionLauncher.launch(intent);
                }
        }
    }
}
