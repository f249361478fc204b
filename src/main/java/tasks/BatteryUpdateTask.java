/*
 * Each run updates its screen and then reposts itself on the target's handler one second later, so
 * a single post keeps it ticking. Kind 24 selects ActivityDeviceInfo, and any other kind selects
 * BatteryActivity.
 */
package tasks;

import android.content.Context;
import android.os.BatteryManager;
import android.os.Build;
import android.os.SystemClock;

import com.fennolor.infotech.internetspeedmeter.deviceinfo.ActivityDeviceInfo;
import com.fennolor.infotech.internetspeedmeter.deviceinfo.BatteryActivity;

import java.util.Locale;

/**
 * Refreshes once a second: kind 24 ActivityDeviceInfo's uptime, kind 25 BatteryActivity's charge
 * time and remaining time.
 */
public final class BatteryUpdateTask implements Runnable {
    public final Object target;
    public final int kind;

    public BatteryUpdateTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (kind == 24) {
            ActivityDeviceInfo activity = (ActivityDeviceInfo) target;
            // Uptime comes from elapsedRealtime, which includes deep sleep: 90061 s shows as "1d
            // 01:01:01".
            long seconds = SystemClock.elapsedRealtime() / 1000;
            activity.uptimeText.setText(String.format(Locale.US, "%dd %02d:%02d:%02d",
                    seconds / 86400, seconds / 3600 % 24, seconds / 60 % 60, seconds % 60));
            activity.handler.postDelayed(this, 1000);
            return;
        }
        BatteryActivity activity = (BatteryActivity) target;
        BatteryManager manager = (BatteryManager) activity.getSystemService(Context.BATTERY_SERVICE);
        if (activity.isCharging()) {
            // computeChargeTimeRemaining exists from API 28 on and returns a negative value when
            // the time is unknown; both cases show N/A.
            long chargeTime = Build.VERSION.SDK_INT >= 28 ? manager.computeChargeTimeRemaining() : -1;
            activity.getChargeTimeView().setText(chargeTime < 0 ? "N/A" : duration(chargeTime));
        } else {
            activity.getChargeTimeView().setText("Not charging");
        }
        // on battery: remaining charge (microampere-hours) over the current drawn (microamperes)
        int charge = manager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CHARGE_COUNTER);
        int current = manager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CURRENT_NOW);
        // Integer.MIN_VALUE is treated as an unsupported property, and a zero current would divide
        // by zero, so both count as unknown.
        boolean known = charge > 0 && current != 0 && current != Integer.MIN_VALUE;
        // The long literal widens the product before it can overflow an int: 2,000,000 µAh at
        // -500,000 µA gives 14,400,000 ms, shown as "4h 00m". abs makes the sign of the current
        // irrelevant.
        activity.getRemainingView().setText(!activity.isCharging() && known
                ? duration(charge * 3600000L / Math.abs(current)) : "N/A");
        activity.getHandler().postDelayed(this, 1000);
    }

    private static String duration(long millis) {
        long minutes = millis / 60000;
        // Only whole minutes are kept: 5,430,000 ms is 90 minutes, shown as "1h 30m".
        return String.format(Locale.US, "%dh %02dm", minutes / 60, minutes % 60);
    }
}
