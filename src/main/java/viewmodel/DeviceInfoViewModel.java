/*
 * Carries device readings to the screens through LiveData. One mutable DeviceInfo is filled field
 * by field by several loaders and posted again after each write, while memory, storage, battery
 * and CPU are each replaced whole by their own loader. Values are posted, so a loader may set them
 * from any thread and observers get them on the main thread.
 */
package viewmodel;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

/**
 * Holds what the loader tasks read from the platform. The device, network, display, sensor and
 * app-count loaders all fill the one DeviceInfo, so the screens get them through deviceInfo.
 */
public final class DeviceInfoViewModel extends AndroidViewModel {
    public final MutableLiveData<DeviceInfo> deviceInfo = new MutableLiveData<>();
    public final MutableLiveData<ActivityManager.MemoryInfo> memoryInfo = new MutableLiveData<>();
    public final MutableLiveData<StorageInfo> storageInfo = new MutableLiveData<>();
    // the sticky ACTION_BATTERY_CHANGED intent
    public final MutableLiveData<Intent> batteryInfo = new MutableLiveData<>();
    public final MutableLiveData<CpuInfo> cpuInfo = new MutableLiveData<>();
    /**
     * The one object every DeviceInfo loader writes into; each post hands observers this same
     * instance with more fields set.
     */
    public final DeviceInfo info = new DeviceInfo();

    public DeviceInfoViewModel(@NonNull Application application) {
        super(application);
    }

    public final void postDeviceInfo() {
        deviceInfo.postValue(info);
    }

    public static final class DeviceInfo {
        public String model, brand, manufacturer, release, kernel, buildId, fingerprint, hardware, securityPatch;
        public int sdk;
        public long bootTime;
        public int appCount;
        public String network;
        public String display;
        public int sensorCount;
    }

    public static final class StorageInfo {
        public long total, free;

        public final int usedPercent() {
            // Percent in use, rounded down, with the multiply before the divide to keep integer
            // precision; e.g. total 64 GB and free 16 GB give 75. A zero total gives 0 instead of
            // dividing by zero.
            return total == 0 ? 0 : (int) ((total - free) * 100 / total);
        }
    }

    public static final class CpuInfo {
        public int cores;
        public int usagePercent;
    }
}
