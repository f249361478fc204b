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

import java.time.Duration;

import net.measurementlab.ndt7.server.SpeedTestServer;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/* Issue 6: the speed test screen against the local speed-test server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SpeedTestActivityTest {
    private SpeedTestServer server;

    @After
    public void stopServer() {
        if (server != null) {
            server.stop();
        }
    }

    private static void waitForTest() throws InterruptedException {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getName().equals("ndt7-client")) {
                thread.join(30000);
            }
        }
    }

    private static SpeedTestActivity startTest() throws Exception {
        SpeedTestActivity activity = Robolectric.buildActivity(SpeedTestActivity.class).setup().get();
        activity.downloadSpeedText.setText("9.9");
        activity.findViewById(R.id.btnStart).performClick();
        assertEquals("0.0", activity.downloadSpeedText.getText().toString());
        assertEquals("0.0", activity.gaugeSpeedText.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1250));
        assertTrue(activity.nativeAdContainer.getChildAt(0) instanceof NativeAdView);
        assertFalse(activity.startButton.isEnabled());
        waitForTest();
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
        assertEquals(Math.min(upload, 100f), activity.speedometer.getSpeed(), 0.01f);
        assertEquals(activity.getColor(R.color.colorUpload), activity.uploadLabelText.getCurrentTextColor());
        assertTrue(activity.startButton.isEnabled());
    }

    @Test
    public void unreachableServerShowsTheErrorToastAndFreesStart() throws Exception {
        System.clearProperty("ndt7.server");
        SpeedTestActivity activity = startTest();
        assertEquals("Something went wrong\nPlease test again!", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.startButton.isEnabled());
    }

    @Test
    public void offlineStartOnlyToasts() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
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
        assertEquals(0f, interpolator.getInterpolation(0f), 1e-6);
        assertEquals(0.75f, interpolator.getInterpolation(0.5f), 1e-6);
        assertEquals(1f, interpolator.getInterpolation(1f), 1e-6);
    }
}
