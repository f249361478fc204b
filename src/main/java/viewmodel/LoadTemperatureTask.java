/*
 * Reads the last battery broadcast, which carries temperature among its extras, and posts the
 * whole intent for the screens to read.
 */
package viewmodel;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import kotlin.coroutines.Continuation;

public final class LoadTemperatureTask extends LoadTask {
    public LoadTemperatureTask(DeviceInfoViewModel viewModel, Continuation<?> continuation) {
        super(viewModel);
    }

    @Override
    final void load(Context context) {
        // a null receiver only reads the sticky battery broadcast (null before the first one)
        Intent battery = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        // With no broadcast yet, the previous battery value is left as it was.
        if (battery != null) {
            viewModel.batteryInfo.postValue(battery);
        }
    }
}
