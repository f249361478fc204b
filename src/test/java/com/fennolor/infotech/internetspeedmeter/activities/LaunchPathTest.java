/*
 * Robolectric tests for the launch path: the splash hands over after three seconds, and with both
 * grants already held the permission screen goes straight to the home screen, whose gauges show
 * today's usage. Each test starts from a fresh WorkManager, and MainActivityTest reuses the static
 * helpers here.
 */
package com.fennolor.infotech.internetspeedmeter.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;

import androidx.work.Configuration;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;

import container.AppContainer;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/* Splash, then the permission gate, then the home screen with today's usage. */
@RunWith(RobolectricTestRunner.class)
public class LaunchPathTest {
    /* What the manifest's InitializationProvider does at app start (Robolectric runs none): a fresh WorkManager. */
    static void startWorkManager(Application app) {
        // Clears WorkManager's cached singleton and delegate so that initialize, which throws when
        // called twice, can run again in the same process.
        ReflectionHelpers.setStaticField(WorkManagerImpl.class, "sDefaultInstance", null);
        WorkManagerImpl.setDelegate(null);
        WorkManager.initialize(app, new Configuration.Builder().build());
        // The container is cleared along with it, so the next test starts without the previous
        // one's.
        AppContainer.instance = null;
    }

    @Before
    public void setUp() {
        startWorkManager(RuntimeEnvironment.getApplication());
    }

    /**
     * Grants both things the gate checks: the phone-state permission and usage access.
     */
    static void grantBoth(Application app) {
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE))
                .setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
    }

    @Test
    public void splashOpensThePermissionScreenAfterThreeSeconds() {
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        // At 2.9 seconds nothing has started; the next 0.2 seconds passes the 3-second mark.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertEquals(null, shadowOf(splash).getNextStartedActivity());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(PermissionActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void bothGrantsLeadToTheHomeScreenWithTodaysUsage() {
        Application app = RuntimeEnvironment.getApplication();
        grantBoth(app);
        // 1,572,864 bytes is 1.5 MB and 1,610,612,736 bytes is 1.5 GB, so each gauge picks its own
        // unit.
        app.getSharedPreferences("todaydata", 0).edit()
                .putLong("WIFI_DATA", 1572864L).putLong("MOBILE_DATA", 1610612736L).commit();

        // With both grants held, the gate starts MainActivity while it is being created, without
        // any tap.
        PermissionActivity gate = Robolectric.setupActivity(PermissionActivity.class);
        Intent next = shadowOf(gate).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(gate.isFinishing());

        // Built with the gate's intent so MainActivity receives exactly what the gate sent.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // Each gauge holds the number and the unit as separate titles, read here by reflection.
        assertEquals("1.5", ReflectionHelpers.getField(main.waveWifi, "centerTitle"));
        assertEquals(" MB", ReflectionHelpers.getField(main.waveWifi, "bottomTitle"));
        assertEquals("1.5", ReflectionHelpers.getField(main.waveMobile, "centerTitle"));
        assertEquals(" GB", ReflectionHelpers.getField(main.waveMobile, "bottomTitle"));
    }
}
