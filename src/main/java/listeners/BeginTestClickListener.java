/*
 * Runs a two-phase throughput test off the UI thread against the server that SpeedTestThread
 * found. The worker waits for that thread and shows its ping. It then streams a download and an
 * upload for a fixed time each, posting the running Mbps back. Every view and activity-field
 * change happens inside runOnUiThread. Any failure skips the remaining steps but still restores
 * the button.
 */
package listeners;

import android.view.View;
import android.widget.TextView;

import com.fennolor.infotech.internetspeedmeter.ui.activities.SpeedTestActivity;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DecimalFormat;

import speedtest.SpeedTestThread;

/**
 * Begin/Restart button of the speed test. Off the UI thread it waits for the prepared server and
 * ping, then downloads from and uploads to that server for two seconds each; the needle and the
 * readouts (Mbps) follow about four times a second, and the gauge's range grows with the speed.
 * At the end the button reads "Restart Test" and the results panel shows.
 */
public final class BeginTestClickListener implements View.OnClickListener {
    private static final long TEST_NANOS = 2_000_000_000L;
    /**
     * 250 ms between readouts. The same value is the needle animation length, so each move ends as
     * the next begins.
     */
    private static final long REPORT_NANOS = 250_000_000L;

    public final SpeedTestActivity activity;
    public final DecimalFormat df;

    public BeginTestClickListener(SpeedTestActivity activity, DecimalFormat df) {
        this.activity = activity;
        this.df = df;
    }

    @Override
    public final void onClick(View view) {
        // Disabled until runTest finishes, so a second tap cannot start an overlapping test.
        activity.startButton.setEnabled(false);
        activity.loutExit.setVisibility(View.GONE);
        new Thread(this::runTest).start();
    }

    private void runTest() {
        SpeedTestThread prepared = activity.speedTestThread;
        try {
            // join blocks until the preparing thread ends, so serverUrl and pingMs are read only
            // after it has written them.
            prepared.join();
            // Throwing here jumps to the catch, skipping both phases; the closing UI step still
            // runs.
            if (prepared.serverUrl == null) {
                throw new IOException("no speed-test server");
            }
            String ping = df.format(prepared.pingMs);
            activity.runOnUiThread(() -> activity.pingTextView.setText(ping));
            measure(prepared.serverUrl + "/download", false, activity.downloadTextView);
            measure(prepared.serverUrl + "/upload", true, activity.uploadTextView);
        } catch (IOException | InterruptedException e) {
            e.printStackTrace();
        }
        // Runs whether or not a phase failed. It returns the needle to 0 and re-enables the
        // button.
        activity.runOnUiThread(() -> {
            activity.awesomeSpeedometer.speedTo(0);
            activity.startButton.setText("Restart Test");
            activity.startButton.setEnabled(true);
            activity.loutExit.setVisibility(View.VISIBLE);
            activity.btn_ok.setOnClickListener(v -> activity.loutExit.setVisibility(View.GONE));
        });
    }

    /* Streams to or from url for TEST_NANOS and shows the running rate in Mbps. */
    private void measure(String url, boolean upload, TextView readout) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(5000);
        connection.setReadTimeout(5000);
        // The 64 KB buffer is both the read size and the upload chunk size.
        byte[] buffer = new byte[64 * 1024];
        long bytes = 0;
        long start = System.nanoTime();
        long nextReport = start + REPORT_NANOS;
        try {
            InputStream in = null;
            OutputStream out = null;
            if (upload) {
                connection.setDoOutput(true);
                // Chunked mode sends each write as it happens instead of buffering the whole body
                // to learn its length.
                connection.setChunkedStreamingMode(buffer.length);
                out = connection.getOutputStream();
            } else {
                in = connection.getInputStream();
            }
            long now = start;
            // Elapsed time, not a byte count, ends a phase. A download that reaches end of stream
            // sooner stops early, and its rate uses the shorter time.
            while (now - start < TEST_NANOS) {
                if (upload) {
                    out.write(buffer);
                    bytes += buffer.length;
                } else {
                    int n = in.read(buffer);
                    if (n < 0) {
                        break;
                    }
                    bytes += n;
                }
                now = System.nanoTime();
                if (now >= nextReport) {
                    show(bytes, now - start, readout);
                    nextReport = now + REPORT_NANOS;
                }
            }
            if (upload) {
                out.close();
                // Waits for the server's reply to the upload before the connection is released.
                connection.getResponseCode();
            } else {
                in.close();
            }
            // The final readout uses the whole elapsed time, so the value left on screen is the
            // phase average.
            show(bytes, now - start, readout);
        } finally {
            connection.disconnect();
        }
    }

    private void show(long bytes, long nanos, TextView readout) {
        // For 25,000,000 bytes in 2 s: 25e6 × 8 / 1e6 = 200 megabits, divided by 2 s gives 100
        // Mbps.
        float mbps = (float) (bytes * 8 / 1e6 / (nanos / 1e9));
        activity.runOnUiThread(() -> {
            activity.lastSpeed = mbps;
            activity.peakSpeed = Math.max(activity.peakSpeed, mbps);
            // The gauge range only grows. When the peak passes maxSpeedLimit the maximum is raised
            // to it, and it is never lowered here.
            if (activity.peakSpeed > activity.maxSpeedLimit) {
                activity.maxSpeedLimit = activity.peakSpeed;
                activity.awesomeSpeedometer.setMaxSpeed(activity.maxSpeedLimit);
            }
            activity.currentSpeedText = df.format(mbps);
            readout.setText(activity.currentSpeedText);
            activity.awesomeSpeedometer.speedTo(mbps, REPORT_NANOS / 1_000_000);
        });
    }
}
