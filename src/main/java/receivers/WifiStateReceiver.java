/*
 * Routes each broadcast to one device-info screen chosen by kind, casting target to that screen's
 * class. A battery broadcast either updates the chart and progress bar on ActivityDeviceInfo or,
 * through showBattery, fills BatteryActivity's stored state and its text views. statusText and
 * healthText turn the BatteryManager codes into labels.
 */
package receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.widget.TextView;

import com.fennolor.infotech.internetspeedmeter.R;
import com.fennolor.infotech.internetspeedmeter.deviceinfo.ActivityDeviceInfo;
import com.fennolor.infotech.internetspeedmeter.deviceinfo.ActivityWifi;
import com.fennolor.infotech.internetspeedmeter.deviceinfo.BatteryActivity;

import java.util.Locale;

/**
 * The device-info screens' receivers: kind 2 battery on ActivityDeviceInfo, kind 3 Wi-Fi,
 * Bluetooth and NFC state on ActivityWifi, kind 4 battery on BatteryActivity.
 */
public final class WifiStateReceiver extends BroadcastReceiver {
    public final Object target;
    public final int kind;

    public WifiStateReceiver(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Any kind other than 2 and 3 takes the BatteryActivity branch, so target must be a
        // BatteryActivity in that case.
        switch (kind) {
            case 2: {
                ActivityDeviceInfo activity = (ActivityDeviceInfo) target;
                activity.chartView.attachBatteryIntent(intent);
                // Multiplying before dividing keeps precision for any scale: level 57 of 100 gives
                // 57, and level 3 of 5 gives 60.
                activity.batteryProgress.setProgress(intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0) * 100
                        / intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100));
                break;
            }
            case 3:
                ((ActivityWifi) target).refreshWifiInfo();
                break;
            default:
                showBattery((BatteryActivity) target, intent);
                break;
        }
    }

    private static void showBattery(BatteryActivity activity, Intent intent) {
        int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
        // A missing status reads as unknown, which statusText shows as "Unknown".
        int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_UNKNOWN);
        // The setters run before the views are filled because the level and temperature texts read
        // these values back through the getters.
        activity.setBatteryLevel(intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0) * 100f / scale);
        // A full battery also counts as charging.
        activity.setCharging(status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL);
        activity.setTemperature(intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) / 10.0);

        // The level is a float: 45 of 100 gives 45.0, which Math.round shows as "45%".
        activity.getLevelView().setText(Math.round(activity.getBatteryLevel()) + "%");
        activity.getStatusView().setText(statusText(status));
        activity.getHealthView().setText(healthText(intent.getIntExtra(BatteryManager.EXTRA_HEALTH, 0)));
        activity.getTempView().setText(String.format(Locale.US, "%.1f °C", activity.getTemperature()));
        activity.getTechnologyView().setText(intent.getStringExtra(BatteryManager.EXTRA_TECHNOLOGY));
        activity.getScaleView().setText(String.valueOf(scale));
        ((TextView) activity.findViewById(R.id.battery_voltage_values)).setText(String.format(Locale.US, "%.2f V",
                intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0) / 1000.0));
        // Integer division truncates the charge counter: 3,456,789 shows as "3456 mAh".
        BatteryManager manager = (BatteryManager) activity.getSystemService(Context.BATTERY_SERVICE);
        // the charge counter is in microampere-hours
        activity.getCapacityView().setText(manager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CHARGE_COUNTER) / 1000 + " mAh");
    }

    private static String statusText(int status) {
        switch (status) {
            case BatteryManager.BATTERY_STATUS_CHARGING:
                return "Charging";
            case BatteryManager.BATTERY_STATUS_DISCHARGING:
                return "Discharging";
            case BatteryManager.BATTERY_STATUS_FULL:
                return "Full";
            case BatteryManager.BATTERY_STATUS_NOT_CHARGING:
                return "Not charging";
            default:
                // Any other code, BATTERY_STATUS_UNKNOWN included, reads as "Unknown".
                return "Unknown";
        }
    }

    private static String healthText(int health) {
        switch (health) {
            case BatteryManager.BATTERY_HEALTH_GOOD:
                return "Good";
            case BatteryManager.BATTERY_HEALTH_OVERHEAT:
                return "Overheat";
            case BatteryManager.BATTERY_HEALTH_DEAD:
                return "Dead";
            case BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE:
                return "Over voltage";
            case BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE:
                return "Failure";
            case BatteryManager.BATTERY_HEALTH_COLD:
                return "Cold";
            default:
                // Codes without a case, such as BATTERY_HEALTH_UNKNOWN or the 0 read when the
                // extra is missing, show "Unknown".
                return "Unknown";
        }
    }
}
