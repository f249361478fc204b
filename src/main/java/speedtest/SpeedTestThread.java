/*
 * Results are published through volatile fields, so the thread that started this one can poll
 * finished and then read serverUrl and pingMs.
 */
package speedtest;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Prepares the speed test off the UI thread: finds the test server (system property ndt7.server,
 * the speed-test server's base URL) and measures the ping to it as the mean time of three empty
 * downloads. An interrupt ends it early; finished is set either way.
 */
public final class SpeedTestThread extends Thread {
    public volatile String serverUrl;
    public volatile double pingMs = -1;
    public volatile boolean finished;

    @Override
    public final void run() {
        try {
            String server = System.getProperty("ndt7.server");
            // Without the server property nothing is measured: serverUrl stays null and pingMs
            // stays -1.
            if (server != null) {
                long total = 0;
                for (int i = 0; i < 3 && !isInterrupted(); i++) {
                    long start = System.nanoTime();
                    HttpURLConnection connection = (HttpURLConnection) new URL(server + "/download?bytes=0").openConnection();
                    connection.setConnectTimeout(5000);
                    // The five-second connect and read limits keep one stalled probe from holding
                    // the thread.
                    connection.setReadTimeout(5000);
                    try (InputStream in = connection.getInputStream()) {
                        // The body is read to its end, so each timing covers the full response.
                        while (in.read() != -1) {
                        }
                    } finally {
                        connection.disconnect();
                    }
                    total += System.nanoTime() - start;
                }
                // An interrupt during the loop leaves both fields unset, so a partial total is
                // never published.
                if (!isInterrupted()) {
                    // The mean in milliseconds: 90,000,000 ns in total over three runs gives 30
                    // ms.
                    pingMs = total / 3 / 1e6;
                    serverUrl = server;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Reached after success, after an IOException and after an interrupt alike.
        finished = true;
    }
}
