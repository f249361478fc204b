/*
 * Runs an NDT7 speed test for SpeedTestActivity and forwards its callbacks to the screen. Download
 * and upload progress are posted to the UI thread as SpeedUpdateTask runs with kind 0 and kind 1.
 * The type of test started is remembered so that onFinished can tell the download half of a
 * combined run from the real end.
 */
package app.speedtest.ui;

import android.util.Log;
import android.widget.Toast;

import com.fennolor.infotech.internetspeedmeter.activities.SpeedTestActivity;

import net.measurementlab.ndt7.android.NdtTest;
import net.measurementlab.ndt7.android.NdtTest.TestType;
import net.measurementlab.ndt7.android.models.ClientResponse;
import net.measurementlab.ndt7.android.models.Measurement;

import runnables.NotificationRunnable;

public final class SpeedTestCallback extends NdtTest {
    /**
     * Set by startTest to the requested type and read by onFinished. It stays null until a test
     * starts.
     */
    public TestType testType;
    public final SpeedTestActivity activity;

    public SpeedTestCallback(SpeedTestActivity speedTestActivity) {
        super(null);
        this.activity = speedTestActivity;
    }

    @Override
    public final void onDownloadProgress(ClientResponse clientResponse) {
        super.onDownloadProgress(clientResponse);
        // Views must be touched on the main thread, so the update is posted through runOnUiThread.
        this.activity.runOnUiThread(new SpeedUpdateTask(this, clientResponse, 0));
    }

    @Override
    public final void onFinished(ClientResponse clientResponse, Throwable error, TestType testType) {
        Log.e("DDDDDDD", "" + (error == null ? null : error.getMessage()));
        Log.e("DDDDDDD", testType.name());
        // in a combined run the upload part still follows the download
        if ((this.testType == TestType.DOWNLOAD_AND_UPLOAD && testType == TestType.DOWNLOAD) ? false : true) {
            // The follow-up runs on the activity's handler 2.5 seconds after the finish.
            this.activity.handler.postDelayed(new NotificationRunnable(this, 14), 2500);
        }
    }

    @Override
    public final void onFinishedError(ClientResponse clientResponse, Throwable error, TestType testType) {
        // Only a toast is shown, and no other state here is reset.
        this.activity.runOnUiThread(() -> Toast.makeText(this.activity, "Something went wrong\nPlease test again!", Toast.LENGTH_SHORT).show());
    }

    @Override
    public final void onMeasurementDownloadProgress(Measurement measurement) {
        super.onMeasurementDownloadProgress(measurement);
        // Raw measurements are only printed to standard output, while the screen is driven by the
        // ClientResponse callbacks.
        System.out.println("Measurement download Progress: " + measurement);
    }

    @Override
    public final void onMeasurementUploadProgress(Measurement measurement) {
        super.onMeasurementUploadProgress(measurement);
        System.out.println("Measurement upload Progress: " + measurement);
    }

    @Override
    public final void onUploadProgress(ClientResponse clientResponse) {
        super.onUploadProgress(clientResponse);
        this.activity.runOnUiThread(new SpeedUpdateTask(this, clientResponse, 1));
    }

    @Override
    public final void startTest(TestType testType) {
        super.startTest(testType);
        this.testType = testType;
    }
}
