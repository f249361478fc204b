package net.measurementlab.ndt7.android;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import net.measurementlab.ndt7.android.models.AppInfo;
import net.measurementlab.ndt7.android.models.ClientResponse;
import net.measurementlab.ndt7.android.models.Measurement;

/*
 * Stand-in for the ndt7 speed-test client (NDTTest; the library is not served). It measures for
 * real against the plain-HTTP server stand-in (net.measurementlab.ndt7.server.SpeedTestServer)
 * whose base URL is the system property "ndt7.server": the download reads GET /download, the
 * upload writes POST /upload, each for about 2 seconds or 256 MiB, whichever comes first. On a
 * worker thread it reports the bytes so far and the elapsed microseconds about 4 times a second
 * and once at the end, then onFinished for each test (and onFinishedError first if it failed).
 * The server sends no measurements, so onMeasurement*Progress is never called.
 */
public abstract class NdtTest {
    private static final long DURATION_NANOS = 2_000_000_000L;
    private static final long REPORT_NANOS = 250_000_000L;
    private static final long MAX_BYTES = 256L << 20;

    private ClientResponse lastResponse;

    public enum TestType {
        DOWNLOAD, UPLOAD, DOWNLOAD_AND_UPLOAD
    }

    /**
     * The argument is ignored; the library makes its connections through the given client.
     */
    public NdtTest(Object httpClient) {
    }

    public void startTest(TestType testType) {
        new Thread(() -> {
            if (testType != TestType.UPLOAD) {
                runTest(TestType.DOWNLOAD);
            }
            if (testType != TestType.DOWNLOAD) {
                runTest(TestType.UPLOAD);
            }
        }, "ndt7-client").start();
    }

    public void onDownloadProgress(ClientResponse clientResponse) {
    }

    public void onUploadProgress(ClientResponse clientResponse) {
    }

    public void onMeasurementDownloadProgress(Measurement measurement) {
    }

    public void onMeasurementUploadProgress(Measurement measurement) {
    }

    public void onFinished(ClientResponse clientResponse, Throwable error, TestType testType) {
    }

    public void onFinishedError(ClientResponse clientResponse, Throwable error, TestType testType) {
    }

    private void runTest(TestType testType) {
        lastResponse = null;
        try {
            // The library finds its server through M-Lab's locate service instead of a system
            // property.
            String server = System.getProperty("ndt7.server");
            if (server == null) {
                throw new IOException("no speed-test server: system property ndt7.server is not set");
            }
            HttpURLConnection connection = (HttpURLConnection) new URL(server + (testType == TestType.DOWNLOAD ? "/download" : "/upload")).openConnection();
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            try {
                if (testType == TestType.DOWNLOAD) {
                    download(connection);
                } else {
                    upload(connection);
                }
            } finally {
                connection.disconnect();
            }
        } catch (IOException | RuntimeException e) {
            onFinishedError(lastResponse, e, testType);
            onFinished(lastResponse, e, testType);
            return;
        }
        onFinished(lastResponse, null, testType);
    }

    private void download(HttpURLConnection connection) throws IOException {
        byte[] buffer = new byte[64 * 1024];
        long start = System.nanoTime();
        long lastReport = start;
        long now = start;
        long total = 0;
        try (InputStream in = connection.getInputStream()) {
            int n;
            while ((n = in.read(buffer)) != -1) {
                total += n;
                now = System.nanoTime();
                if (now - start >= DURATION_NANOS || total >= MAX_BYTES) {
                    break;
                }
                if (now - lastReport >= REPORT_NANOS) {
                    lastReport = now;
                    onDownloadProgress(report(start, now, total, "download"));
                }
            }
        }
        onDownloadProgress(report(start, now, total, "download"));
    }

    private void upload(HttpURLConnection connection) throws IOException {
        byte[] buffer = new byte[64 * 1024];
        connection.setDoOutput(true);
        connection.setRequestMethod("POST");
        connection.setChunkedStreamingMode(buffer.length);
        // The server answers once it has read what the socket buffers still hold, which on a slow
        // link takes longer than the read timeout: wait for that answer.
        connection.setReadTimeout(0);
        long start = System.nanoTime();
        long lastReport = start;
        long now = start;
        long total = 0;
        try (OutputStream out = connection.getOutputStream()) {
            while (now - start < DURATION_NANOS && total < MAX_BYTES) {
                out.write(buffer);
                total += buffer.length;
                now = System.nanoTime();
                if (now - lastReport >= REPORT_NANOS) {
                    lastReport = now;
                    onUploadProgress(report(start, now, total, "upload"));
                }
            }
        }
        if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
            throw new IOException("upload answered HTTP " + connection.getResponseCode());
        }
        onUploadProgress(report(start, System.nanoTime(), total, "upload"));
    }

    private ClientResponse report(long start, long now, long total, String test) {
        lastResponse = new ClientResponse(new AppInfo(Math.max(1, (now - start) / 1000), total), test);
        return lastResponse;
    }
}
