/*
 * Robolectric tests drive the permission gate, the intro and the privacy screen through their
 * views, then check the toasts, dialogs and started activities they leave on the shadows. Usage
 * access is switched on or off through the shadow AppOpsManager in usageAccess. Runtime prompts
 * are answered by answer, which replays the activity's last request back into
 * onRequestPermissionsResult. Each test builds a fresh activity with setupActivity, so usage
 * access, granted permissions and the "IsFirst" and "Permisson" preferences must be set before
 * that call for the screen to see them when it opens.
 */
package com.fennolor.infotech.internetspeedmeter.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.view.View;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AlertDialog;

import com.fennolor.infotech.internetspeedmeter.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import pub.devrel.easypermissions.AppSettingsDialogHolderActivity;
import theme.ThemeUtils;

/* The permission gate, the intro and the privacy screen. */
@RunWith(RobolectricTestRunner.class)
public class PermissionIntroPrivacyTest {
    /**
     * The application every test works on; its shadow records granted permissions, started
     * activities and started services.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Sets the usage-stats app-op for this app's own uid and package; the tests use MODE_IGNORED
     * for access off and MODE_ALLOWED for access on.
     */
    private void usageAccess(int mode) {
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE))
                .setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(), mode);
    }

    /* Answers the activity's last runtime permission request, granting it or not. */
    private static void answer(android.app.Activity activity, boolean grant) {
        // A request must already have been made; with none this is null and the next line throws.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // The array starts as all zeros, which is PackageManager.PERMISSION_GRANTED, so a grant
        // needs no filling, while a refusal fills -1, PERMISSION_DENIED.
        int[] results = new int[request.requestedPermissions.length];
        if (grant) {
            // Granting on the shadow application as well lets later checkSelfPermission calls see
            // the grant, not only the callback.
            shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
        } else {
            java.util.Arrays.fill(results, -1);
        }
        // Passing back the same request code lets the activity match the answer to its own
        // request.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
    }

    @Test
    public void phoneStateRowAsksAndTicksWhenGranted() {
        // With usage access off, the finish button must stay disabled even after the phone-state
        // row is ticked, because both rows are required.
        usageAccess(AppOpsManager.MODE_IGNORED);
        PermissionActivity gate = Robolectric.setupActivity(PermissionActivity.class);
        assertEquals(View.GONE, gate.storageIcon.getVisibility());
        assertFalse(gate.finishButton.isEnabled());

        gate.storageLayout.performClick();
        answer(gate, true);
        assertEquals(View.VISIBLE, gate.storageIcon.getVisibility());
        assertFalse(gate.finishButton.isEnabled());
        assertEquals("Permission granted", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void refusedPhoneStateOffersAskAgainAndSettings() {
        PermissionActivity gate = Robolectric.setupActivity(PermissionActivity.class);
        gate.storageLayout.performClick();
        answer(gate, false);
        assertEquals("Permission not granted", ShadowToast.getTextOfLatestToast());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // A dialog that cannot be cancelled forces a choice between asking again and opening
        // settings.
        assertFalse(shadowOf(dialog).isCancelable());

        // Kept to compare identity: a new request object proves that the positive button asked
        // again.
        ShadowActivity.PermissionsRequest first = shadowOf(gate).getLastRequestedPermission();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs whatever the button click posted.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotSame(first, shadowOf(gate).getLastRequestedPermission());
        assertEquals(Manifest.permission.READ_PHONE_STATE, shadowOf(gate).getLastRequestedPermission().requestedPermissions[0]);
        // Clears earlier starts so that the next started activity is the one opened by the
        // negative button.
        shadowOf(gate).clearNextStartedActivities();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent settings = shadowOf(gate).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + gate.getPackageName(), settings.getDataString());
    }

    @Test
    public void usageAccessRowThenFinishOpensTheHomeScreen() {
        // Phone state is granted in advance, so only the usage-access row is left to complete.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        usageAccess(AppOpsManager.MODE_IGNORED);
        PermissionActivity gate = Robolectric.setupActivity(PermissionActivity.class);
        gate.allFileLayout.performClick();
        // Peeked, not taken, so the same intent can be handed back as the result below.
        Intent settings = shadowOf(gate).peekNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, settings.getAction());

        // Access is switched on before the result arrives, because the gate must re-read the
        // app-op on return.
        usageAccess(AppOpsManager.MODE_ALLOWED);
        // Result code 0 is RESULT_CANCELED, yet the row is expected to tick, so the gate goes by
        // the app-op, not the result code.
        shadowOf(gate).receiveResult(settings, 0, null);
        assertEquals(View.VISIBLE, gate.allFileIcon.getVisibility());
        assertTrue(gate.finishButton.isEnabled());

        gate.finishButton.performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(gate).getNextStartedActivity().getComponent().getClassName());
        assertTrue(gate.isFinishing());
    }

    @Test
    public void privacyLinkShowsThePolicyOnlineAndAToastOffline() {
        PermissionActivity gate = Robolectric.setupActivity(PermissionActivity.class);
        gate.pp.performClick();
        android.app.AlertDialog dialog = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Agree", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());

        // With no active network, the same click must give a toast instead of the policy dialog.
        shadowOf((ConnectivityManager) app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        gate.pp.performClick();
        assertEquals("Check Internet Connection try again", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void introWithCheckSetGoesStraightHome() {
        // CHECK true must send the intro straight home even though isGrant is false and usage
        // access is off.
        app.getSharedPreferences("IsFirst", 0).edit().putBoolean("CHECK", true).commit();
        app.getSharedPreferences("Permisson", 0).edit().putBoolean("isGrant", false).commit();
        usageAccess(AppOpsManager.MODE_IGNORED);
        IntroActivity intro = Robolectric.setupActivity(IntroActivity.class);
        assertEquals(MainActivity.class.getName(), shadowOf(intro).getNextStartedActivity().getComponent().getClassName());
        // nothing else opens: neither usage access settings nor a second home screen
        assertEquals(null, shadowOf(intro).getNextStartedActivity());
    }

    @Test
    public void introStartWalksThroughUsageAccessAndPermissions() {
        usageAccess(AppOpsManager.MODE_IGNORED);
        IntroActivity intro = Robolectric.setupActivity(IntroActivity.class);
        intro.btn_start.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent settings = shadowOf(intro).peekNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, settings.getAction());

        usageAccess(AppOpsManager.MODE_ALLOWED);
        // Once access comes back on, the intro is expected to request two runtime permissions at
        // once, and granting both saves CHECK and opens home.
        shadowOf(intro).receiveResult(settings, 0, null);
        assertEquals(2, shadowOf(intro).getLastRequestedPermission().requestedPermissions.length);
        answer(intro, true);
        assertTrue(app.getSharedPreferences("IsFirst", 0).getBoolean("CHECK", false));
        assertEquals(MainActivity.class.getName(), shadowOf(intro).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void introPermanentlyRefusedOpensTheAppSettingsDialog() {
        // Usage access is left at its default and checkUsageAccess is called directly, so the
        // refusal below reaches the easypermissions settings dialog holder, started for a result.
        IntroActivity intro = Robolectric.setupActivity(IntroActivity.class);
        intro.checkUsageAccess();
        answer(intro, false);
        ShadowActivity.IntentForResult next = shadowOf(intro).getNextStartedActivityForResult();
        assertEquals(AppSettingsDialogHolderActivity.class.getName(), next.intent.getComponent().getClassName());
        assertEquals(16061, next.requestCode);
    }

    @Test
    public void privacyScreenColoursItsBarsAndShowsLoading() {
        PrivacyActivity privacy = Robolectric.setupActivity(PrivacyActivity.class);
        // The status bar and the action bar background must both equal the colour ThemeUtils gives
        // for index 3 on this activity.
        int colour = ThemeUtils.getThemeColor(3, privacy);
        assertEquals(colour, privacy.getWindow().getStatusBarColor());
        assertEquals(colour, ((ColorDrawable) privacy.findViewById(R.id.liner_action_bar).getBackground()).getColor());
        assertEquals(View.VISIBLE, privacy.privacyButton.getVisibility());

        // The screen's own WebViewClient is called directly, so no page loads: the progress bar
        // shows on start and hides on finish.
        WebViewClient client = shadowOf(privacy.webView).getWebViewClient();
        client.onPageStarted(privacy.webView, "https://privacy-policy.example/document", null);
        assertEquals(View.VISIBLE, privacy.progressBar.getVisibility());
        client.onPageFinished(privacy.webView, "https://privacy-policy.example/document");
        assertEquals(View.GONE, privacy.progressBar.getVisibility());
    }
}
