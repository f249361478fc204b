/*
 * Robolectric tests run the speed-test screen against a SpeedTestServer started inside the test,
 * with the "ndt7.server" system property telling the client where to connect. startTest presses
 * start, checks that the readouts reset to "0.0" and that the native ad appears, then joins the
 * "ndt7-client" thread and idles the main looper so the posted UI updates land. startRelay places
 * a throttled loopback relay between client and server to give a slow link. stopServer restores
 * the locale and closes the server and the relay after every test.
 */
package com.fennolor.infotech.internetspeedmeter.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import app.speedtest.ui.EaseOutInterpolator;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.fennolor.infotech.internetspeedmeter.R;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.time.Duration;
import java.util.Locale;

import net.measurementlab.ndt7.server.SpeedTestServer;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/* The speed test screen against the local speed-test server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SpeedTestActivityTest {
    private SpeedTestServer server;
    private ServerSocket relay;

    @After
    public void stopServer() throws Exception {
        // The default locale is process-wide, and one test switches it to German, so it is put
        // back before the next test.
        Locale.setDefault(Locale.US);
        if (server != null) {
            server.stop();
        }
        if (relay != null) {
            relay.close();
        }
    }

    /* A loopback relay to the server that passes bytesPerSecond each way; points ndt7.server at itself. */
    private void startRelay(int bytesPerSecond) throws Exception {
        int serverPort = server.getPort();
        // Port 0 picks a free port; the socket is bound to loopback only, with a backlog of 50.
        relay = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        // The client is pointed at the relay instead of the server, so every byte crosses the
        // throttle.
        System.setProperty("ndt7.server", "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + relay.getLocalPort());
        // Loops until stopServer closes the relay, which makes accept throw and ends the thread.
        new Thread(() -> {
            try {
                while (true) {
                    Socket client = relay.accept();
                    // Each client connection gets its own upstream socket and a pump in each
                    // direction.
                    Socket upstream = new Socket(InetAddress.getLoopbackAddress(), serverPort);
                    pass(client, upstream, bytesPerSecond);
                    pass(upstream, client, bytesPerSecond);
                }
            } catch (Exception closed) {
                // the test is over
            }
        }).start();
    }

    private static void pass(Socket from, Socket to, int bytesPerSecond) {
        new Thread(() -> {
            // The buffer holds a fiftieth of a second's worth of bytes: 250000 B/s gives 5000-byte
            // reads.
            byte[] buffer = new byte[bytesPerSecond / 50];
            long start = System.nanoTime();
            long total = 0;
            try (InputStream in = from.getInputStream(); OutputStream out = to.getOutputStream()) {
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    total += n;
                    // Sleeps until the elapsed time catches up with the bytes sent: 500000 bytes
                    // at 250000 B/s means 2000 ms, so after 1500 ms it sleeps 500.
                    Thread.sleep(Math.max(0, total * 1000 / bytesPerSecond - (System.nanoTime() - start) / 1_000_000));
                }
            } catch (Exception closed) {
                // one side hung up
            }
            // Closing both sockets also stops the opposite pump, whose next read or write then
            // fails.
            try {
                from.close();
                to.close();
            } catch (Exception ignored) {
            }
        }).start();
    }

    /**
     * Waits up to 60 s for each thread named "ndt7-client"; if none exists yet, it returns at
     * once.
     */
    private static void waitForTest() throws InterruptedException {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getName().equals("ndt7-client")) {
                thread.join(60000);
            }
        }
    }

    private static SpeedTestActivity startTest() throws Exception {
        SpeedTestActivity activity = Robolectric.buildActivity(SpeedTestActivity.class).setup().get();
        // Seeded with 9.9 so that the next assert proves start reset the readout.
        activity.downloadSpeedText.setText("9.9");
        activity.findViewById(R.id.btnStart).performClick();
        assertEquals("0.0", activity.downloadSpeedText.getText().toString());
        assertEquals("0.0", activity.gaugeSpeedText.getText().toString());
        // Runs 1250 ms of main-looper time, after which the ad slot must hold a NativeAdView and
        // start must be disabled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1250));
        assertTrue(activity.nativeAdContainer.getChildAt(0) instanceof NativeAdView);
        assertFalse(activity.startButton.isEnabled());
        waitForTest();
        // After the client thread ends, 3 s of looper time lets the posted results and animations
        // finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return activity;
    }

    @Test
    public void startMeasuresDownloadThenUpload() throws Exception {
        server = SpeedTestServer.start();
        SpeedTestActivity activity = startTest();
        float download = Float.parseFloat(activity.downloadSpeedText.getText().toString());
        float upload = Float.parseFloat(activity.uploadSpeedText.getText().toString());
        assertTrue(download > 0);
        assertTrue(upload > 0);
        assertEquals(activity.uploadSpeedText.getText().toString(), activity.gaugeSpeedText.getText().toString());
        // The speedometer is expected to show the upload figure capped at 100.
        assertEquals(Math.min(upload, 100f), activity.speedometer.getSpeed(), 0.01f);
        assertEquals(activity.getColor(R.color.colorUpload), activity.uploadLabelText.getCurrentTextColor());
        assertTrue(activity.startButton.isEnabled());
    }

    @Test
    public void slowLinkUploadWaitsForTheServersAnswer() throws Exception {
        server = SpeedTestServer.start();
        // 250000 bytes per second each way is 2,000,000 bits per second, so both readouts must be
        // within 0.5 of 2.
        startRelay(250_000);
        SpeedTestActivity activity = startTest();
        assertEquals(2f, Float.parseFloat(activity.downloadSpeedText.getText().toString()), 0.5f);
        assertEquals(2f, Float.parseFloat(activity.uploadSpeedText.getText().toString()), 0.5f);
        assertEquals(null, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void decimalCommaLanguageRunsToTheEnd() throws Exception {
        // Under this locale a plain formatter would write a decimal comma; the regex below
        // requires a dot and one decimal, and parseFloat would reject a comma.
        Locale.setDefault(Locale.GERMANY);
        server = SpeedTestServer.start();
        SpeedTestActivity activity = startTest();
        assertTrue(activity.uploadSpeedText.getText().toString().matches("\\d*\\.\\d"));
        assertEquals(Math.min(Float.parseFloat(activity.uploadSpeedText.getText().toString()), 100f), activity.speedometer.getSpeed(), 0.01f);
        assertTrue(activity.startButton.isEnabled());
    }

    @Test
    public void unreachableServerShowsTheErrorToastAndFreesStart() throws Exception {
        // With no property set and no server started, the client cannot connect, so the test must
        // end in the error toast with start enabled again.
        System.clearProperty("ndt7.server");
        SpeedTestActivity activity = startTest();
        assertEquals("Something went wrong\nPlease test again!", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.startButton.isEnabled());
    }

    @Test
    public void offlineStartOnlyToasts() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, start must only toast and leave the seeded 9.9 in place.
        shadowOf(manager).setActiveNetworkInfo(null);
        SpeedTestActivity activity = Robolectric.buildActivity(SpeedTestActivity.class).setup().get();
        activity.downloadSpeedText.setText("9.9");
        activity.findViewById(R.id.btnStart).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("No Internet Connection!", ShadowToast.getTextOfLatestToast());
        assertEquals("9.9", activity.downloadSpeedText.getText().toString());
        assertTrue(activity.startButton.isEnabled());
    }

    @Test
    public void arrowEasesOut() {
        SpeedTestActivity activity = Robolectric.buildActivity(SpeedTestActivity.class).setup().get();
        EaseOutInterpolator interpolator = new EaseOutInterpolator(activity);
        // The expected values 0, 0.75 and 1 at 0, 0.5 and 1 fit 1 - (1 - t)^2: at 0.5 that is 1 -
        // 0.25.
        assertEquals(0f, interpolator.getInterpolation(0f), 1e-6);
        assertEquals(0.75f, interpolator.getInterpolation(0.5f), 1e-6);
        assertEquals(1f, interpolator.getInterpolation(1f), 1e-6);
    }
}
