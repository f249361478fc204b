/*
 * Writes the display's full size, refresh rate and density as one text into the shared DeviceInfo,
 * then posts it again.
 */
package viewmodel;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;

import kotlin.coroutines.Continuation;

public final class LoadDisplayTask extends LoadTask {
    private final Display display;

    public LoadDisplayTask(DeviceInfoViewModel viewModel, Display display, Continuation<?> continuation) {
        super(viewModel);
        this.display = display;
    }

    @Override
    final void load(Context context) {
        DisplayMetrics metrics = new DisplayMetrics();
        // getRealMetrics includes the system bars, so the size is the whole panel.
        display.getRealMetrics(metrics);
        // e.g. "1080 x 2400 px, 60 Hz, 440 dpi", with the rate rounded to a whole number.
        viewModel.info.display = metrics.widthPixels + " x " + metrics.heightPixels + " px, "
                + Math.round(display.getRefreshRate()) + " Hz, " + metrics.densityDpi + " dpi";
        viewModel.postDeviceInfo();
    }
}
