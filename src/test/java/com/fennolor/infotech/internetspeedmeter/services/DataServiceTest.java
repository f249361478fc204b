/*
 * Robolectric tests for DataService's notification update, driven one step at a time. setUp
 * creates the service, stops its own background loop and swaps in a NetworkStatsManager that
 * returns fixed daily summaries. tick() sets the shadow TrafficStats totals and calls
 * updateNotification, whose speed is the byte difference from the previous call, so the first tick
 * in a test only sets the baseline. Preferences saved through NetworkUtils choose what the
 * notification shows, and results are read back from the foreground notification and the todaydata
 * and monthdata preference files.
 */
package com.fennolor.infotech.internetspeedmeter.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.usage.NetworkStats;
import android.app.usage.NetworkStatsManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Icon;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowTrafficStats;
import org.robolectric.util.ReflectionHelpers;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import traffic.TrafficCounters;
import utils.NetworkUtils;

@RunWith(RobolectricTestRunner.class)
public class DataServiceTest {
    private Context context;
    private ServiceController<DataService> controller;
    private DataService service;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        // These counters are static and survive between tests. Zeroing them makes every test's
        // first tick start from the same state, which the service reports as 0 B/s.
        TrafficCounters.lastRxBytes = 0;
        TrafficCounters.lastTxBytes = 0;
        controller = Robolectric.buildService(DataService.class).create();
        service = controller.get();
        // the test drives the updates itself: stop the service's own loop
        DataService.serviceRunning = false;
        service.notificationThread.interrupt();
        // Joining waits until the loop thread has ended, so it cannot call updateNotification at
        // the same time as the test.
        service.notificationThread.join();
        // Robolectric serves no usage statistics: today's summaries come from here
        // (mobile 1.5 MB, Wi-Fi 3 MB)
        service.networkStatsManager = new NetworkStatsManager(context, null) {
            @Override
            public NetworkStats.Bucket querySummaryForDevice(int type, String subscriberId, long start, long end) {
                NetworkStats.Bucket bucket = new NetworkStats.Bucket();
                // Type 0 is ConnectivityManager.TYPE_MOBILE. Mobile totals 1,000,000 + 572,864 =
                // 1,572,864 bytes, exactly 1.5 × 1,048,576. Wi-Fi totals 3,000,000 + 145,728 =
                // 3,145,728, exactly 3 × 1,048,576.
                ReflectionHelpers.setField(bucket, "mRxBytes", type == 0 ? 1_000_000L : 3_000_000L);
                ReflectionHelpers.setField(bucket, "mTxBytes", type == 0 ? 572_864L : 145_728L);
                return bucket;
            }
        };
    }

    @After
    public void tearDown() {
        // serviceRunning is static, so it is cleared after each test in case the service set it
        // again.
        DataService.serviceRunning = false;
    }

    /** One tick of the loop: the counters move by rx and tx bytes. */
    private void tick(int rx, int tx) {
        // Totals are offset from a fixed base, so rx and tx are the only change between two ticks.
        ShadowTrafficStats.setTotalRxBytes(5_000_000 + rx);
        ShadowTrafficStats.setTotalTxBytes(1_000_000 + tx);
        service.updateNotification();
    }

    private static String text(Notification notification, String key) {
        return String.valueOf(notification.extras.getCharSequence(key));
    }

    @Test
    public void postsUpDownSpeedAndStoresTodaysTotals() {
        for (String flag : new String[]{"NOTIFICATION", "SHOW_UP_DOWN_SPEED", "SHOW_WIFI_DATA", "SHOW_MOBILE_DATA"}) {
            NetworkUtils.savePreference(context, flag, true);
        }
        tick(0, 0);
        // The first tick already writes today's summaries taken from the stats manager.
        SharedPreferences today = context.getSharedPreferences("todaydata", 0);
        assertEquals(1_572_864L, today.getLong("MOBILE_DATA", 0));
        assertEquals(3_145_728L, today.getLong("WIFI_DATA", 0));

        tick(250_000, 3_000);
        Notification notification = shadowOf(service).getLastForegroundNotification();
        // The second tick moved 250,000 bytes down and 3,000 up. Divided by 1024 these are 244.1
        // and 2.9, shown truncated as 244 and 2 KB/s.
        assertEquals("Down ▼ 244 KB/s  Up ▲ 2 KB/s", text(notification, Notification.EXTRA_TITLE));
        assertEquals("Mobile: 1.5MB  Wifi: 3MB  ", text(notification, Notification.EXTRA_TEXT));
        // Without LOCKSCREEN the notification is secret on the lock screen, and the small icon is
        // a generated bitmap rather than a resource.
        assertEquals(Notification.VISIBILITY_SECRET, notification.visibility);
        assertEquals(Icon.TYPE_BITMAP, notification.getSmallIcon().getType());
    }

    @Test
    public void freshInstallPostsTheNotificationInTheForeground() {
        // No preferences are saved, so this is the default setup: the notification is still posted
        // in the foreground, and the title shows the combined speed.
        tick(0, 0);
        assertEquals("Speed 0 B/s", text(shadowOf(service).getLastForegroundNotification(), Notification.EXTRA_TITLE));
    }

    @Test
    public void totalSpeedOnLockScreenAndRemovedWhenSwitchedOff() {
        for (String flag : new String[]{"NOTIFICATION", "LOCKSCREEN", "SHOW_WIFI_DATA"}) {
            NetworkUtils.savePreference(context, flag, true);
        }
        tick(0, 0);
        // Combined speed is 1,000,000 + 572,864 = 1,572,864 bytes, or 1.5 MB/s in 1024-based
        // units.
        tick(1_000_000, 572_864);
        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertEquals("Speed 1.5 MB/s", text(notification, Notification.EXTRA_TITLE));
        // SHOW_MOBILE_DATA is off, so the mobile part is empty and only its surrounding spaces
        // remain.
        assertEquals("  Wifi: 3MB  ", text(notification, Notification.EXTRA_TEXT));
        assertEquals(Notification.VISIBILITY_PUBLIC, notification.visibility);

        // With NOTIFICATION off, the next tick leaves the foreground state and leaves no
        // notification posted.
        NetworkUtils.savePreference(context, "NOTIFICATION", false);
        tick(1_000_000, 572_864);
        assertTrue(shadowOf(service).isForegroundStopped());
        assertEquals(0, shadowOf(context.getSystemService(NotificationManager.class)).size());
    }

    @Test
    public void newDayArchivesTheFinishedDay() throws Exception {
        SharedPreferences today = context.getSharedPreferences("todaydata", 0);
        // A stored date other than today makes the next tick archive the stored totals under that
        // date.
        today.edit().putString("today_date", "01/01/2020").putLong("WIFI_DATA", 3000).putLong("MOBILE_DATA", 2000).commit();
        tick(0, 0);
        JSONObject day = new JSONObject(context.getSharedPreferences("monthdata", 0).getString("01/01/2020", null));
        // Archived values are kept as strings inside the JSON object.
        assertEquals("3000", day.getString("WIFI_DATA"));
        assertEquals("2000", day.getString("MOBILE_DATA"));
        String date = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(new Date());
        assertEquals(date, today.getString("today_date", null));
        // The archiving tick clears today's record without writing new totals; the following tick
        // writes them.
        assertFalse(today.contains("WIFI_DATA"));

        tick(0, 0);
        assertEquals(3_145_728L, today.getLong("WIFI_DATA", 0));
    }
}
