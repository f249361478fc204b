/*
 * Counts the installed packages the package manager returns, stores the count in the shared
 * DeviceInfo and posts that object again.
 */
package viewmodel;

import android.content.Context;

import kotlin.coroutines.Continuation;

public final class LoadAppCountTask extends LoadTask {
    public LoadAppCountTask(DeviceInfoViewModel viewModel, Continuation<?> continuation) {
        super(viewModel);
    }

    @Override
    final void load(Context context) {
        viewModel.info.appCount = context.getPackageManager().getInstalledPackages(0).size();
        viewModel.postDeviceInfo();
    }
}
