/*
 * Fills a new MemoryInfo from ActivityManager and posts it, replacing the previous memory value.
 */
package viewmodel;

import android.app.ActivityManager;
import android.content.Context;

import kotlin.coroutines.Continuation;

public final class LoadRamTask extends LoadTask {
    public LoadRamTask(DeviceInfoViewModel viewModel, Continuation<?> continuation) {
        super(viewModel);
    }

    @Override
    final void load(Context context) {
        // Because a new object is made each time, an observer holding the old one never sees it
        // change.
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(memory);
        viewModel.memoryInfo.postValue(memory);
    }
}
