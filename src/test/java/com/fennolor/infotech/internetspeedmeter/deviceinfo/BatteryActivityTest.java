/*
 * Robolectric tests for BatteryActivity, which combines the ACTION_BATTERY_CHANGED extras (level,
 * status, health, temperature, voltage, technology, scale) with BatteryManager properties (charge
 * counter, capacity, current, charge time). batteryManager() seeds the shadow properties, and the
 * broadcast is sent sticky before the activity is built. Values are read back through the
 * activity's view getters. The second test shows the remaining-time estimate being recomputed on a
 * one-second tick from the current draw, and that both the tick and the broadcast receiver stop at
 * pause.
 */
package com.fennolor.infotech.internetspeedmeter.deviceinfo;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.BatteryManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBatteryManager;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class BatteryActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * The charge counter is in microampere-hours, so 2,000,000 becomes the 2000 mAh shown. The
     * capacity is the percentage from which the full-charge figure is derived.
     */
    private ShadowBatteryManager batteryManager(int chargeMicroAmpHours, int percent) {
        ShadowBatteryManager shadow = shadowOf(app.getSystemService(BatteryManager.class));
        shadow.setIntProperty(BatteryManager.BATTERY_PROPERTY_CHARGE_COUNTER, chargeMicroAmpHours);
        shadow.setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, percent);
        return shadow;
    }

    /**
     * Reuses ActivityDeviceInfoTest.battery with level 42, so scale 100 and temperature 315 come
     * from there. Voltage 3850 is in millivolts and shows as 3.85 V.
     */
    private static Intent battery(int status, int health) {
        return ActivityDeviceInfoTest.battery(42, status).putExtra(BatteryManager.EXTRA_HEALTH, health)
                .putExtra(BatteryManager.EXTRA_VOLTAGE, 3850).putExtra(BatteryManager.EXTRA_TECHNOLOGY, "Li-ion");
    }

    private static String text(android.widget.TextView view) {
        return view.getText().toString();
    }

    @Test
    public void showsTheBatteryBroadcastWhileCharging() {
        // 95 minutes of charge time formats as 1h 35m.
        batteryManager(2_000_000, 50).setChargeTimeRemaining(Duration.ofMinutes(95).toMillis());
        app.sendStickyBroadcast(battery(BatteryManager.BATTERY_STATUS_CHARGING, BatteryManager.BATTERY_HEALTH_GOOD));

        BatteryActivity activity = Robolectric.buildActivity(BatteryActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();

        assertEquals("42%", text(activity.getLevelView()));
        assertEquals("Charging", text(activity.getStatusView()));
        assertEquals("Good", text(activity.getHealthView()));
        assertEquals("31.5 °C", text(activity.getTempView()));
        assertEquals("3.85 V", text(activity.findViewById(com.fennolor.infotech.internetspeedmeter.R.id.battery_voltage_values)));
        assertEquals("Li-ion", text(activity.getTechnologyView()));
        assertEquals("100", text(activity.getScaleView()));
        assertEquals("2000 mAh", text(activity.getCapacityView()));
        // 2000 mAh is 50 %: the full charge holds 4000 mAh
        assertEquals("4000 mAh", text(activity.getMaxCapacityView()));
        assertEquals("1h 35m", text(activity.getChargeTimeView()));
        // While charging, the discharge estimate shows N/A.
        assertEquals("N/A", text(activity.getRemainingView()));
    }

    @Test
    public void onBatteryTheRemainingTimeFollowsTheCurrentDrawWhileResumed() {
        ShadowBatteryManager shadow = batteryManager(2_000_000, 50);
        // Negative current means discharging: 500,000 µA is 500 mA, and 2000 mAh / 500 mA gives
        // the 4h 00m asserted below.
        shadow.setIntProperty(BatteryManager.BATTERY_PROPERTY_CURRENT_NOW, -500_000);
        app.sendStickyBroadcast(battery(BatteryManager.BATTERY_STATUS_DISCHARGING, BatteryManager.BATTERY_HEALTH_OVERHEAT));
        ActivityController<BatteryActivity> controller = Robolectric.buildActivity(BatteryActivity.class).setup();
        BatteryActivity activity = controller.get();
        shadowOf(getMainLooper()).idle();

        assertEquals("Discharging", text(activity.getStatusView()));
        assertEquals("Overheat", text(activity.getHealthView()));
        assertEquals("Not charging", text(activity.getChargeTimeView()));
        assertEquals("4h 00m", text(activity.getRemainingView()));
        // Doubling the draw to 1000 mA halves the estimate to 2h 00m after one tick.
        shadow.setIntProperty(BatteryManager.BATTERY_PROPERTY_CURRENT_NOW, -1_000_000);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("2h 00m", text(activity.getRemainingView()));

        // After pause, a 250 mA draw (which would give 8h 00m) and a FULL broadcast both go
        // unseen, so the estimate and the status keep their last values.
        controller.pause();
        shadow.setIntProperty(BatteryManager.BATTERY_PROPERTY_CURRENT_NOW, -250_000);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        app.sendBroadcast(battery(BatteryManager.BATTERY_STATUS_FULL, BatteryManager.BATTERY_HEALTH_GOOD));
        shadowOf(getMainLooper()).idle();
        assertEquals("2h 00m", text(activity.getRemainingView()));
        assertEquals("Discharging", text(activity.getStatusView()));
    }
}
