/*
 * Reports the core count and a usage figure, taken as the summed current core frequencies over the
 * summed maximum ones, in a new CpuInfo.
 */
package viewmodel;

import android.content.Context;

import com.fennolor.infotech.internetspeedmeter.deviceinfo.ActivityDeviceInfo;

import kotlin.coroutines.Continuation;

public final class LoadCpuTask extends LoadTask {
    public LoadCpuTask(DeviceInfoViewModel viewModel, Continuation<?> continuation) {
        super(viewModel);
    }

    @Override
    final void load(Context context) {
        DeviceInfoViewModel.CpuInfo cpu = new DeviceInfoViewModel.CpuInfo();
        cpu.cores = Runtime.getRuntime().availableProcessors();
        // usage = the cores' current frequencies over their maximum ones
        long current = 0;
        long max = 0;
        for (int i = 0; i < cpu.cores; i++) {
            current += ActivityDeviceInfo.readCpuCurFreq(i);
            max += ActivityDeviceInfo.readCpuMaxFreq(i);
        }
        // Multiplying before dividing keeps precision; e.g. 1.2 GHz of 2.4 GHz in total gives 50.
        // A zero max sum gives 0 rather than a division by zero.
        cpu.usagePercent = max == 0 ? 0 : (int) (current * 100 / max);
        viewModel.cpuInfo.postValue(cpu);
    }
}
