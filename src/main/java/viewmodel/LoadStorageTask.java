/*
 * Reads the size and free space of the data partition with StatFs and posts them as a new
 * StorageInfo.
 */
package viewmodel;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import kotlin.coroutines.Continuation;

public final class LoadStorageTask extends LoadTask {
    public LoadStorageTask(DeviceInfoViewModel viewModel, Continuation<?> continuation) {
        super(viewModel);
    }

    @Override
    final void load(Context context) {
        StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
        DeviceInfoViewModel.StorageInfo storage = new DeviceInfoViewModel.StorageInfo();
        storage.total = statFs.getTotalBytes();
        // Available bytes are those this app may use and can be fewer than the raw free blocks;
        // usedPercent counts the difference as used.
        storage.free = statFs.getAvailableBytes();
        viewModel.storageInfo.postValue(storage);
    }
}
