/*
 * Turns each value that the device-info screen observes into text and progress updates on
 * ActivityDeviceInfo. The kind, fixed at construction, decides both the cast applied to the value
 * and the views touched. invoke returns Unit.INSTANCE because a Function1 must return something,
 * and gb formats every byte count the same way.
 */
package observers;

import android.app.ActivityManager;
import android.content.Intent;
import android.os.BatteryManager;

import com.fennolor.infotech.internetspeedmeter.deviceinfo.ActivityDeviceInfo;

import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import viewmodel.DeviceInfoViewModel;

/**
 * ActivityDeviceInfo's observers: kind 0 device info, 1 RAM text and donut, 2 storage, 3 RAM
 * usage text, 4 battery, 5 CPU.
 */
public final class ObserverCallback implements Function1<Object, Unit> {
    public final ActivityDeviceInfo target;
    public final int kind;

    public ObserverCallback(ActivityDeviceInfo target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final Unit invoke(Object value) {
        ActivityDeviceInfo activity = target;
        // Any kind other than 0 to 4 falls to the CPU branch.
        switch (kind) {
            case 0: {
                DeviceInfoViewModel.DeviceInfo info = (DeviceInfoViewModel.DeviceInfo) value;
                activity.headerTitle.setText(info.brand + " " + info.model);
                activity.headerSubtitle.setText("Android " + info.release + " (API " + info.sdk + ")\n" + info.display);
                activity.networkText.setText(info.network);
                activity.sensorText.setText(info.sensorCount + " Sensors");
                break;
            }
            case 1: {
                ActivityManager.MemoryInfo memory = (ActivityManager.MemoryInfo) value;
                // For example, totalMem 8e9 and availMem 3e9 give used 5e9, the text "5.0 GB / 8.0
                // GB" and progress 5e9*100/8e9 = 62 after integer division.
                long used = memory.totalMem - memory.availMem;
                activity.ramText.setText(gb(used) + " / " + gb(memory.totalMem));
                // A zero total shows 0 instead of dividing by zero.
                activity.ramDonutProgress.setProgress(memory.totalMem == 0 ? 0 : (int) (used * 100 / memory.totalMem));
                break;
            }
            case 2: {
                DeviceInfoViewModel.StorageInfo storage = (DeviceInfoViewModel.StorageInfo) value;
                activity.storageText.setText(gb(storage.total - storage.free) + " / " + gb(storage.total));
                activity.storageArcProgress.setProgress(storage.usedPercent());
                break;
            }
            case 3:
                // Shows the available memory, not the used share that kind 1 shows.
                activity.ramUsageText.setText(gb(((ActivityManager.MemoryInfo) value).availMem) + " free");
                break;
            case 4: {
                Intent battery = (Intent) value;
                int scale = battery.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
                // The level is multiplied by 100 before dividing by scale, so scales other than
                // 100 keep their precision: level 3 of scale 5 gives 60.
                activity.batteryProgress.setProgress(battery.getIntExtra(BatteryManager.EXTRA_LEVEL, 0) * 100 / scale);
                // The temperature extra is in tenths of a degree Celsius, so 312 becomes "31.2
                // °C".
                activity.temperatureText.setText(String.format(Locale.US, "%.1f °C",
                        battery.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) / 10.0));
                break;
            }
            default:
                activity.cpuArcProgress.setProgress(((DeviceInfoViewModel.CpuInfo) value).usagePercent);
                break;
        }
        return Unit.INSTANCE;
    }

    private static String gb(long bytes) {
        // Converts to decimal gigabytes (1e9 bytes) with one decimal place and the US locale, so
        // the separator is always a dot: 1,500,000,000 becomes "1.5 GB".
        return String.format(Locale.US, "%.1f GB", bytes / 1e9);
    }
}
