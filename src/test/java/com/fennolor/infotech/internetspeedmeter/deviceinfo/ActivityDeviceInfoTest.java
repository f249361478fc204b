/*
 * Robolectric tests for ActivityDeviceInfo: each test seeds shadowed system state (build
 * properties, data-partition stats, memory info, a battery broadcast), builds the activity with
 * setup(), drains the main looper, then reads the activity's views directly. The shared battery()
 * intent builder is reused by BatteryActivityTest, so its fixed scale and temperature extras feed
 * that file's expectations too. The second test shows that the uptime ticker and the battery
 * receiver act only between resume and pause.
 */
package com.fennolor.infotech.internetspeedmeter.deviceinfo;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ActivityDeviceInfoTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Builds an ACTION_BATTERY_CHANGED intent with scale fixed at 100, so the level equals the
     * percent. Temperature 315 is in tenths of a degree, which the screens show as 31.5 °C.
     */
    static Intent battery(int level, int status) {
        return new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, level)
                .putExtra(BatteryManager.EXTRA_SCALE, 100).putExtra(BatteryManager.EXTRA_STATUS, status)
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, 315);
    }

    @Test
    public void showsTheLoadedDeviceValues() {
        ShadowBuild.setBrand("Acme");
        ShadowBuild.setModel("Phone 7");
        ShadowBuild.setVersionRelease("15");
        // 1000 blocks with 250 available means 750 of 1000 are used, which gives the 75 asserted
        // for the storage arc.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1000, 250, 250);
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        // Used memory is total minus available, 3,000,000,000 bytes, so the donut shows 75. The
        // labels use 1000-based units, so 4,000,000,000 bytes reads as 4.0 GB.
        memory.totalMem = 4_000_000_000L;
        memory.availMem = 1_000_000_000L;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
        // Sent sticky so the activity's receiver gets it as soon as it registers, without a
        // further broadcast.
        app.sendStickyBroadcast(battery(42, BatteryManager.BATTERY_STATUS_CHARGING));

        ActivityDeviceInfo activity = Robolectric.buildActivity(ActivityDeviceInfo.class).setup().get();
        // Drains the work the activity posted to the main looper during setup before any view is
        // read.
        shadowOf(getMainLooper()).idle();

        assertEquals("Acme Phone 7", activity.headerTitle.getText().toString());
        // Only the release string is set here; the API number comes from the SDK level the test
        // runs under. Whatever follows the newline in the subtitle is not checked.
        assertTrue(activity.headerSubtitle.getText().toString().startsWith("Android 15 (API 35)\n"));
        assertEquals("3.0 GB / 4.0 GB", activity.ramText.getText().toString());
        assertEquals("1.0 GB free", activity.ramUsageText.getText().toString());
        assertEquals(75, activity.ramDonutProgress.getProgress());
        assertEquals(75, activity.storageArcProgress.getProgress());
        assertEquals(42, activity.batteryProgress.getProgress());
        assertEquals(42, activity.chartView.getChargeLevel());
        assertTrue(activity.chartView.isCharging());
        assertEquals("31.5 °C", activity.temperatureText.getText().toString());
        // Compares with the shadow package manager's own count rather than a fixed number, since
        // the installed-package list is not seeded here.
        assertEquals(app.getPackageManager().getInstalledPackages(128).size() + " Total", activity.appCountText.getText().toString());
        // No sensors are registered with the shadow sensor manager, so the count is zero.
        assertEquals("0 Sensors", activity.sensorText.getText().toString());
        assertEquals(1, activity.adContainer.getChildCount());
    }

    @Test
    public void uptimeAndBatteryFollowOnlyWhileResumed() {
        ActivityController<ActivityDeviceInfo> controller = Robolectric.buildActivity(ActivityDeviceInfo.class).setup();
        ActivityDeviceInfo activity = controller.get();
        // 93784 s is 1 day (86400) plus 2 h (7200), 3 min (180) and 4 s. Idling one more second
        // lets the ticker refresh, so only the prefix through the tens of seconds is fixed.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(93784));
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(activity.uptimeText.getText().toString().startsWith("1d 02:03:0"));
        // A plain, non-sticky broadcast still reaches the receiver registered while the activity
        // is resumed.
        app.sendBroadcast(battery(80, BatteryManager.BATTERY_STATUS_DISCHARGING));
        shadowOf(getMainLooper()).idle();
        assertEquals(80, activity.batteryProgress.getProgress());
        assertEquals(80, activity.chartView.getChargeLevel());

        // After pause, neither the clock advance nor the level-10 broadcast may change the views,
        // which shows the ticker is stopped and the receiver is no longer acting.
        controller.pause();
        String paused = activity.uptimeText.getText().toString();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        app.sendBroadcast(battery(10, BatteryManager.BATTERY_STATUS_DISCHARGING));
        shadowOf(getMainLooper()).idle();
        assertEquals(paused, activity.uptimeText.getText().toString());
        assertEquals(80, activity.batteryProgress.getProgress());
    }

    @Test
    public void backFinishes() {
        ActivityDeviceInfo activity = Robolectric.buildActivity(ActivityDeviceInfo.class).setup().get();
        // Back only has to mark the activity finishing; no lifecycle step is driven afterwards.
        activity.backButton.performClick();
        assertTrue(activity.isFinishing());
    }
}
