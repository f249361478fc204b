/*
 * Robolectric tests for the settings screen: each starts SettingsActivity on values already
 * committed to the "appdata" preferences, then checks that the switches reflect them, that each
 * click writes back, and that the notification switch enables or greys out its dependent options.
 * The auto-start button depends on Build.BRAND, a static field changed through reflection. Its
 * value is captured when the test object is built and put back after each test, so later tests run
 * on the default brand.
 */
package com.fennolor.infotech.internetspeedmeter.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.fennolor.infotech.internetspeedmeter.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/* The settings switches, the privacy options, auto-start and back. */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The preferences file the screen reads and writes; tests use commit so that values are stored
     * before the activity starts.
     */
    private final SharedPreferences prefs = app.getSharedPreferences("appdata", 0);
    /**
     * Read when the test object is built, before any test has overwritten it.
     */
    private final String brand = Build.BRAND;

    @After
    public void restoreBrand() {
        ReflectionHelpers.setStaticField(Build.class, "BRAND", brand);
    }

    private SettingsActivity start() {
        // setup runs the activity up to resumed, so each call gives a new screen reading the
        // current preferences and brand.
        return Robolectric.buildActivity(SettingsActivity.class).setup().get();
    }

    @Test
    public void switchesStartFromPrefsAndSaveEachChange() {
        // NOTIFICATION_CONNECT is not written, yet its switch must start checked, and
        // SHOW_MOBILE_DATA is absent, so the mobile switch must start unchecked.
        prefs.edit().putBoolean("NOTIFICATION", true).putBoolean("LOCKSCREEN", true).putBoolean("SHOW_WIFI_DATA", true)
                .putBoolean("SHOW_UP_DOWN_SPEED", true).putBoolean("START_BOOT", true).commit();
        SettingsActivity settings = start();
        assertTrue(settings.notificationSwitch.isChecked());
        assertTrue(settings.notificationConnectSwitch.isChecked());
        assertTrue(settings.lockScreenSwitch.isChecked());
        assertTrue(settings.wifiUsageSwitch.isChecked());
        assertFalse(settings.mobileUsageSwitch.isChecked());
        assertTrue(settings.upDownSwitch.isChecked());
        assertTrue(settings.startBootSwitch.isChecked());

        // Each click toggles its switch once, so the five true values must turn false and mobile
        // must turn true; each getBoolean default is the opposite of the expected value, so a
        // missing key fails the test.
        settings.notificationConnectSwitch.performClick();
        settings.lockScreenSwitch.performClick();
        settings.wifiUsageSwitch.performClick();
        settings.mobileUsageSwitch.performClick();
        settings.upDownSwitch.performClick();
        settings.startBootSwitch.performClick();
        assertFalse(prefs.getBoolean("NOTIFICATION_CONNECT", true));
        assertFalse(prefs.getBoolean("LOCKSCREEN", true));
        assertFalse(prefs.getBoolean("SHOW_WIFI_DATA", true));
        assertTrue(prefs.getBoolean("SHOW_MOBILE_DATA", false));
        assertFalse(prefs.getBoolean("SHOW_UP_DOWN_SPEED", true));
        assertFalse(prefs.getBoolean("START_BOOT", true));
    }

    @Test
    public void notificationSwitchGatesTheDependentOptions() {
        // With notifications off, the dependent switches must not be clickable and their labels
        // must be gray.
        prefs.edit().putBoolean("NOTIFICATION", false).commit();
        SettingsActivity settings = start();
        assertFalse(settings.notificationSwitch.isChecked());
        assertFalse(settings.lockScreenSwitch.isClickable());
        assertFalse(settings.upDownSwitch.isClickable());
        assertEquals(app.getColor(R.color.gray), settings.showWifiText.getCurrentTextColor());

        // Turning notifications on must also store NOTIFICATION_CONNECT as true and make the
        // dependent options clickable and black again.
        settings.notificationSwitch.performClick();
        assertTrue(prefs.getBoolean("NOTIFICATION", false));
        assertTrue(prefs.getBoolean("NOTIFICATION_CONNECT", false));
        assertTrue(settings.wifiUsageSwitch.isClickable());
        assertTrue(settings.mobileUsageSwitch.isClickable());
        assertEquals(app.getColor(R.color.black), settings.upDownText.getCurrentTextColor());

        // Turning notifications off again must uncheck the connect switch and clear its preference
        // too.
        settings.notificationSwitch.performClick();
        assertFalse(prefs.getBoolean("NOTIFICATION", true));
        assertFalse(settings.notificationConnectSwitch.isChecked());
        assertFalse(prefs.getBoolean("NOTIFICATION_CONNECT", true));
        assertFalse(settings.lockScreenSwitch.isClickable());
        assertEquals(app.getColor(R.color.gray), settings.lockScreenText.getCurrentTextColor());
    }

    @Test
    public void privacyOptionsOpenWithoutError() {
        SettingsActivity settings = start();
        assertEquals(View.VISIBLE, settings.privacySettingIcon.getVisibility());
        settings.privacySettingIcon.performClick();
        // No toast and no finishing is the only sign that opening the privacy options did not
        // fail.
        assertNull(ShadowToast.getLatestToast());
        assertFalse(settings.isFinishing());
    }

    @Test
    public void autoStartOnlyOnTheFiveBrandsOpensTheVendorScreen() {
        // A brand outside the screen's list must hide the auto-start button.
        ReflectionHelpers.setStaticField(Build.class, "BRAND", "generic");
        assertEquals(View.GONE, start().autoStartButton.getVisibility());

        // This brand shows the button, and the positive button of its dialog must open a screen in
        // that vendor's security package.
        ReflectionHelpers.setStaticField(Build.class, "BRAND", "xiaomi");
        SettingsActivity settings = start();
        assertEquals(View.VISIBLE, settings.autoStartButton.getVisibility());
        settings.autoStartButton.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The click is handled after the looper runs, so the started activity exists only after
        // idle.
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(settings).getNextStartedActivity();
        assertEquals("com.miui.securitycenter", started.getComponent().getPackageName());
    }

    @Test
    public void backClosesTheScreenAndTheBannerSitsBelow() {
        SettingsActivity settings = start();
        // The container must hold exactly one child, the banner.
        assertEquals(1, settings.adContainer.getChildCount());
        settings.findViewById(R.id.img_back).performClick();
        assertTrue(settings.isFinishing());
    }
}
