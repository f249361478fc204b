/*
 * Robolectric tests for SystemActivity: build properties are set on ShadowBuild before the
 * activity is created, and each text view must echo one of them. The kernel is taken from the
 * os.version system property, and the boot time is derived from the wall clock minus elapsed
 * realtime. The second test checks that a touch on the background layout removes focus from a text
 * field.
 */
package com.fennolor.infotech.internetspeedmeter.deviceinfo;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;

import java.text.DateFormat;

@RunWith(RobolectricTestRunner.class)
public class SystemActivityTest {

    @Test
    public void showsTheBuildValues() throws Exception {
        ShadowBuild.setVersionRelease("15");
        ShadowBuild.setModel("Phone 7");
        ShadowBuild.setBrand("Acme");
        ShadowBuild.setManufacturer("Acme Inc");
        ShadowBuild.setId("AB1.250105");
        ShadowBuild.setFingerprint("acme/phone7/phone7:15/AB1.250105/1:user/release-keys");
        ShadowBuild.setHardware("acmechip");
        ShadowBuild.setVersionSecurityPatch("2025-01-05");

        SystemActivity activity = Robolectric.buildActivity(SystemActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();

        // The release is set to 15, but the API number comes from the SDK level the test runs
        // under.
        assertEquals("Android 15 (API 35)", activity.osVersionText.getText().toString());
        assertEquals("Phone 7", activity.modelText.getText().toString());
        assertEquals("Acme", activity.brandText.getText().toString());
        assertEquals("Acme Inc", activity.manufacturerText.getText().toString());
        assertEquals(System.getProperty("os.version"), activity.kernelText.getText().toString());
        assertEquals("AB1.250105", activity.buildIdText.getText().toString());
        assertEquals("acme/phone7/phone7:15/AB1.250105/1:user/release-keys", activity.fingerprintText.getText().toString());
        assertEquals("acmechip", activity.hardwareText.getText().toString());
        assertEquals("2025-01-05", activity.securityText.getText().toString());
        // Boot time is now minus the time since boot. The shown value is parsed back with the
        // default locale's date-time format, and the 2-second margin absorbs that format's
        // seconds-level precision and the time between drawing and checking.
        long bootTime = System.currentTimeMillis() - SystemClock.elapsedRealtime();
        long shown = DateFormat.getDateTimeInstance().parse(activity.bootTimeText.getText().toString()).getTime();
        assertTrue(Math.abs(shown - bootTime) < 2000);
    }

    @Test
    public void touchingTheBackgroundClearsTextFocus() {
        SystemActivity activity = Robolectric.buildActivity(SystemActivity.class).setup().get();
        activity.fingerprintText.requestFocus();
        // Confirms focus was really taken, otherwise the final check would pass without proving
        // anything.
        assertTrue(activity.fingerprintText.isFocused());
        // A single ACTION_DOWN at (5, 5) on the parent layout is enough; no UP event is sent.
        activity.parentLayout.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        assertFalse(activity.fingerprintText.isFocused());
    }
}
