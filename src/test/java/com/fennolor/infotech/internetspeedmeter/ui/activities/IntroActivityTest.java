/*
 * Robolectric tests for IntroActivity's first-run flow: the start button opens usage-access
 * settings for a result, and once the app-op reads allowed, the activity requests the phone-state
 * permission with request code 1. usageAccess() sets the app-op mode that the activity checks, and
 * results are fed back by hand through receiveResult and onRequestPermissionsResult. A granted
 * permission opens MainActivityTwo and stores CHECK in the IsFirst preferences, and a stored CHECK
 * makes a later launch skip straight to that screen.
 */
package com.fennolor.infotech.internetspeedmeter.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Process;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import pub.devrel.easypermissions.AppSettingsDialogHolderActivity;

/* The other version's intro: usage access, then the phone-state permission. */
@RunWith(RobolectricTestRunner.class)
public class IntroActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final String[] phoneState = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_PHONE_STATE};

    /**
     * Sets the GET_USAGE_STATS app-op for this app's uid and package, which is the state the
     * activity reads on returning from settings.
     */
    private void usageAccess(int mode) {
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(), mode);
    }

    private IntroActivity startAndGrantUsageAccess() {
        // Starting with access ignored makes the start button go to settings rather than straight
        // to the permission.
        usageAccess(AppOpsManager.MODE_IGNORED);
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        intro.btn_start.performClick();
        ShadowActivity.IntentForResult settings = shadowOf(intro).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, settings.intent.getAction());
        assertEquals(200, settings.requestCode);
        // Access must read allowed by the time the result is delivered, so the handler moves on to
        // the permission request.
        usageAccess(AppOpsManager.MODE_ALLOWED);
        shadowOf(intro).receiveResult(settings.intent, Activity.RESULT_OK, null);
        assertEquals(1, shadowOf(intro).getLastRequestedPermission().requestCode);
        return intro;
    }

    @Test
    public void startThenUsageAccessThenPermissionOpensHome() {
        IntroActivity intro = startAndGrantUsageAccess();
        // The shadow grant makes the permission check pass as well as the result array passed
        // below.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        intro.onRequestPermissionsResult(1, phoneState, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertEquals(MainActivityTwo.class.getName(), shadowOf(intro).getNextStartedActivity().getComponent().getClassName());
        assertTrue(intro.isFinishing());
        assertTrue(app.getSharedPreferences("IsFirst", 0).getBoolean("CHECK", false));
    }

    @Test
    public void permanentlyDeniedPermissionOpensTheAppSettingsDialog() {
        IntroActivity intro = startAndGrantUsageAccess();
        // Denial here leads to the easypermissions app-settings dialog, started for a result
        // through its holder activity.
        intro.onRequestPermissionsResult(1, phoneState, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        ShadowActivity.IntentForResult dialog = shadowOf(intro).getNextStartedActivityForResult();
        assertEquals(AppSettingsDialogHolderActivity.class.getName(), dialog.intent.getComponent().getClassName());
        assertEquals(16061, dialog.requestCode);
    }

    @Test
    public void usageAccessRefusedClosesTheIntro() {
        usageAccess(AppOpsManager.MODE_IGNORED);
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        intro.btn_start.performClick();
        // Cancelling settings while access is still ignored closes the intro.
        shadowOf(intro).receiveResult(shadowOf(intro).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertTrue(intro.isFinishing());
    }

    @Test
    public void checkSetSkipsToHome() {
        app.getSharedPreferences("IsFirst", 0).edit().putBoolean("CHECK", true).commit();
        // Only create() is needed, because with CHECK stored the activity forwards to home and
        // finishes during creation.
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).create().get();
        Intent next = shadowOf(intro).getNextStartedActivity();
        assertEquals(MainActivityTwo.class.getName(), next.getComponent().getClassName());
        assertTrue(intro.isFinishing());
    }
}
