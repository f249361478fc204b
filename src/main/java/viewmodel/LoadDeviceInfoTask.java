/*
 * Copies build details and the kernel version into the shared DeviceInfo and posts it again.
 */
package viewmodel;

import android.content.Context;
import android.os.Build;
import android.os.SystemClock;

import kotlin.coroutines.Continuation;

public final class LoadDeviceInfoTask extends LoadTask {
    public LoadDeviceInfoTask(DeviceInfoViewModel viewModel, Continuation<?> continuation) {
        super(viewModel);
    }

    @Override
    final void load(Context context) {
        DeviceInfoViewModel.DeviceInfo info = viewModel.info;
        info.model = Build.MODEL;
        info.brand = Build.BRAND;
        info.manufacturer = Build.MANUFACTURER;
        info.release = Build.VERSION.RELEASE;
        info.sdk = Build.VERSION.SDK_INT;
        info.kernel = System.getProperty("os.version");
        info.buildId = Build.ID;
        info.fingerprint = Build.FINGERPRINT;
        info.hardware = Build.HARDWARE;
        info.securityPatch = Build.VERSION.SECURITY_PATCH;
        // Boot time is wall-clock now minus the time since boot; e.g. now at 1,000,000 ms with
        // 400,000 ms since boot gives 600,000 ms. Changing the wall clock moves the result.
        info.bootTime = System.currentTimeMillis() - SystemClock.elapsedRealtime();
        viewModel.postDeviceInfo();
    }
}
