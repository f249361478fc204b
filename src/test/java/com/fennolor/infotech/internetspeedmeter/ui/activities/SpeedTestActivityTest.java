/*
 * Robolectric tests that run SpeedTestActivity's full measurement, once against a local
 * SpeedTestServer and once with no server and no network. runUntilRestart taps start and waits
 * until the button is enabled again with the "Restart Test" label, which marks the end of a run.
 * The server is stopped in finally, so a failed assertion does not leave it running.
 */
package com.fennolor.infotech.internetspeedmeter.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;

import com.fennolor.infotech.internetspeedmeter.R;
import com.google.android.gms.ads.BaseAdView;

import net.measurementlab.ndt7.server.SpeedTestServer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/* The other version's speed test, against the loopback speed-test server. */
@RunWith(RobolectricTestRunner.class)
public class SpeedTestActivityTest {

    private void runUntilRestart(SpeedTestActivity test) throws Exception {
        test.startButton.performClick();
        // The button stays disabled while a run is going. This polls for up to 300 × 50 ms = 15 s,
        // idling the looper so results posted from the test thread reach the views.
        for (int i = 0; i < 300 && !test.startButton.isEnabled(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("Restart Test", test.startButton.getText().toString());
    }

    @Test
    public void measuresPingDownloadAndUploadAgainstTheServer() throws Exception {
        SpeedTestServer server = SpeedTestServer.start();
        try {
            // Only create() at first, to capture the thread that onCreate starts before resume
            // replaces it.
            ActivityController<SpeedTestActivity> controller = Robolectric.buildActivity(SpeedTestActivity.class).create();
            Thread first = controller.get().speedTestThread;
            SpeedTestActivity test = controller.start().postCreate(null).resume().visible().get();
            // the thread of onCreate is stopped when onResume replaces it
            assertTrue(first.isInterrupted());
            assertEquals("Begin Test", test.startButton.getText().toString());
            assertTrue(test.bannerContainer.getChildAt(0) instanceof BaseAdView);
            runUntilRestart(test);
            assertNotEquals("0", test.pingTextView.getText().toString());
            assertTrue(Double.parseDouble(test.downloadTextView.getText().toString()) > 0);
            assertTrue(Double.parseDouble(test.uploadTextView.getText().toString()) > 0);
            // maxSpeedLimit must not be below the peak speed measured.
            assertTrue(test.maxSpeedLimit >= test.peakSpeed);
            // the needle stays at its maximum angle above 100
            assertEquals(240, SpeedTestActivity.speedToAngle(test, 150));

            assertEquals(View.VISIBLE, test.loutExit.getVisibility());
            test.btn_ok.performClick();
            // OK on the exit panel hides the panel; the back arrow then finishes the activity.
            assertEquals(View.GONE, test.loutExit.getVisibility());
            test.findViewById(R.id.img_back).performClick();
            assertTrue(test.isFinishing());
        } finally {
            server.stop();
        }
    }

    @Test
    public void withoutAServerTheReadoutsStayAndOfflineThereIsNoBanner() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        SpeedTestActivity test = Robolectric.buildActivity(SpeedTestActivity.class).setup().get();
        // With no active network, no banner view is made at all, and the run still ends with the
        // download reading "0".
        assertNull(test.bannerAdView);
        runUntilRestart(test);
        assertEquals("0", test.downloadTextView.getText().toString());
    }
}
