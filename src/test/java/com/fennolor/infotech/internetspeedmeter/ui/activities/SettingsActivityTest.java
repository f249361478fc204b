/*
 * Robolectric tests for SettingsActivity's switches, which are restored from and saved to the
 * "appdata" preferences, for the greying of options that depend on the notification switch, and
 * for the auto-start button shown to some manufacturers. Preferences are committed before start(),
 * which builds the activity with setup() and does not idle the looper.
 */
package com.fennolor.infotech.internetspeedmeter.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.fennolor.infotech.internetspeedmeter.R;
import com.google.android.gms.ads.BaseAdView;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/* The other version's settings. */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * This is the same file the activity uses. commit() writes synchronously, so seeded values are
     * in place before the activity reads them, and clicks can be checked here afterwards.
     */
    private final SharedPreferences prefs = app.getSharedPreferences("appdata", 0);

    private SettingsActivity start() {
        // Re-enabled for each build, since ButterKnife keeps this flag in a static that a click
        // turns off until a posted message runs.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        return Robolectric.buildActivity(SettingsActivity.class).setup().get();
    }

    @Test
    public void switchesAreRestoredAndSavedInAppdata() {
        prefs.edit().putBoolean("NOTIFICATION", true).putBoolean("LOCKSCREEN", true).putBoolean("START_BOOT", true).commit();
        SettingsActivity settings = start();
        assertTrue(settings.switch_notification.isChecked());
        assertTrue(settings.switch_lock_screen.isChecked());
        assertFalse(settings.switch_wifi_usage.isChecked());
        assertTrue(settings.switch_start_boot.isChecked());
        assertTrue(settings.adContainer.getChildAt(0) instanceof BaseAdView);

        // Each tap flips one switch and saves it at once: LOCKSCREEN and START_BOOT go from true
        // to false, while SHOW_WIFI_DATA and SHOW_UP_DOWN_SPEED go from unset to true.
        settings.switch_lock_screen.performClick();
        settings.switch_wifi_usage.performClick();
        settings.switch_up_down_speed.performClick();
        settings.switch_start_boot.performClick();
        assertFalse(prefs.getBoolean("LOCKSCREEN", true));
        assertTrue(prefs.getBoolean("SHOW_WIFI_DATA", false));
        assertTrue(prefs.getBoolean("SHOW_UP_DOWN_SPEED", false));
        assertFalse(prefs.getBoolean("START_BOOT", true));
    }

    @Test
    public void notificationOffDisablesTheDependentOptions() {
        prefs.edit().putBoolean("NOTIFICATION", false).commit();
        SettingsActivity settings = start();
        // With NOTIFICATION false, the dependent switches take no clicks and their labels are
        // gray; turning it on restores clicks and black text.
        assertFalse(settings.switch_lock_screen.isClickable());
        assertEquals(settings.getColor(R.color.gray), settings.txt_show_wifi.getCurrentTextColor());

        settings.switch_notification.performClick();
        assertTrue(prefs.getBoolean("NOTIFICATION", false));
        assertTrue(settings.switch_up_down_speed.isClickable());
        assertEquals(settings.getColor(R.color.black), settings.txt_up_down.getCurrentTextColor());
    }

    @Test
    public void autoStartButtonOnlyOnTheListedBrands() {
        // The test's default manufacturer is not on the list, so the button is gone.
        assertEquals(View.GONE, start().findViewById(R.id.buttonAutoStart).getVisibility());

        ReflectionHelpers.setStaticField(Build.class, "MANUFACTURER", "vivo");
        SettingsActivity settings = start();
        settings.findViewById(R.id.buttonAutoStart).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The dialog's button listener runs from a message, so the looper is drained before the
        // started activity is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("com.vivo.permissionmanager", shadowOf(settings).getNextStartedActivity().getComponent().getPackageName());

        settings.findViewById(R.id.img_back).performClick();
        assertTrue(settings.isFinishing());
    }
}
