/*
 * Robolectric tests for the home screen: its usage gauges, background work, ads, navigation taps,
 * dialogs and boot broadcast. Every test begins with a fresh WorkManager from LaunchPathTest and
 * opens MainActivity through start, which runs the main looper until it is idle. Navigation is
 * checked through the shadow's queue of started activities, and each getNextStartedActivity call
 * takes one entry off it.
 */
package com.fennolor.infotech.internetspeedmeter.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.work.BackoffPolicy;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.model.WorkSpec;

import com.fennolor.infotech.internetspeedmeter.R;
import com.fennolor.infotech.internetspeedmeter.services.DataService;
import com.google.android.gms.ads.AdView;

import java.util.List;
import java.util.concurrent.Executors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/* The home screen's jobs. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        LaunchPathTest.startWorkManager(app);
    }

    private MainActivity start() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idling makes sure work posted during setup has run before the test looks.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    private String started(MainActivity main) {
        // Takes the oldest started activity off the queue, so each call checks the next one.
        return shadowOf(main).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void gaugesFollowTodaysUsage() throws Exception {
        MainActivity main = start();
        // With no todaydata the Wi-Fi gauge shows 0.
        assertEquals("0", ReflectionHelpers.getField(main.waveWifi, "centerTitle"));

        app.getSharedPreferences("todaydata", 0).edit().putLong("WIFI_DATA", 3L * 1048576).commit();
        // A real wait: the update arrives without the looper clock moving, so wall time must pass
        // before idle runs what was posted.
        Thread.sleep(1500);
        shadowOf(Looper.getMainLooper()).idle();
        // 3 x 1048576 bytes shows as 3 MB.
        assertEquals("3", ReflectionHelpers.getField(main.waveWifi, "centerTitle"));
    }

    @Test
    public void schedulesTheWatchdogAndStartsTheDataService() throws Exception {
        MainActivity main = start();
        // The work is found by its check_dialer tag, and exactly one request must exist.
        List<WorkInfo> work = WorkManager.getInstance(main).getWorkInfosByTag("check_dialer").get();
        assertEquals(1, work.size());
        String id = work.get(0).getId().toString();
        // Room does not allow database reads on the main thread, so the WorkSpec is read on a
        // background executor and waited for.
        WorkSpec spec = Executors.newSingleThreadExecutor()
                .submit(() -> WorkManagerImpl.getInstance(main).getWorkDatabase().workSpecDao().getWorkSpec(id)).get();
        // 900000 ms is a 15-minute repeat interval, and the linear backoff starts from 10000 ms,
        // which is 10 seconds.
        assertEquals(900000L, spec.intervalDuration);
        assertTrue(spec.constraints.requiresBatteryNotLow());
        assertEquals(BackoffPolicy.LINEAR, spec.backoffPolicy);
        assertEquals(10000L, spec.backoffDelayDuration);

        // MainActivity also starts DataService.
        assertEquals(DataService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void consentStartsAdsOnceWithOneBannerAndAnInterstitial() {
        MainActivity main = start();
        // The flag is set once setup has run; one child in the container means a single banner was
        // added.
        assertTrue(main.adsInitialized.get());
        assertEquals(1, main.adContainer.getChildCount());
        assertTrue(main.adContainer.getChildAt(0) instanceof AdView);
        assertNotNull(main.interstitialAd);
    }

    @Test
    public void dataUsageAndSpeedTestTapsShowAnAdOnEveryThirdTap() {
        MainActivity main = start();
        // The first tap starts no screen at once: the start comes only after the looper runs.
        main.consumerLayout.performClick();
        assertNull(shadowOf(main).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(DataUsageActivity.class.getName(), started(main));
        // After the first tap adCounter is 2, and after the second it is 1.
        assertEquals(2, main.adCounter);

        main.speedTestLayout.performClick();
        // The second tap starts its screen at once, without a looper run.
        assertEquals(SpeedTestActivity.class.getName(), started(main));
        assertEquals(1, main.adCounter);
    }

    @Test
    public void settingsShareRateAndMoreAppsTaps() {
        MainActivity main = start();
        main.settingsButton.performClick();
        assertEquals(SettingsActivity.class.getName(), started(main));

        main.shareLayout.performClick();
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The share intent is wrapped in a chooser and read back from its EXTRA_INTENT.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("Internet Speed Meter Live"));

        main.rateLayout.performClick();
        assertEquals(Intent.ACTION_VIEW, shadowOf(main).getNextStartedActivity().getAction());

        // With activity checking on, starting an intent that no activity handles throws, so the
        // more-apps tap falls back to a toast.
        shadowOf(app).checkActivities(true);
        main.moreAppsLayout.performClick();
        assertEquals("You don't have Google Play installed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void privacyShowsThePolicyOnlineAndAToastOffline() {
        MainActivity main = start();
        main.privacyPolicyLayout.performClick();
        // The policy dialog opens because Robolectric's default connectivity reports an active
        // network.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Agree", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());

        // With no active network, the same tap shows an offline toast instead.
        shadowOf((ConnectivityManager) app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        main.privacyPolicyLayout.performClick();
        assertEquals("Check Internet Connection try again", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void firstRunOnAnAutoStartBrandOffersTheVendorScreen() {
        // Sets Build.BRAND by reflection to a brand that makes the screen offer its auto-start
        // prompt.
        ReflectionHelpers.setStaticField(Build.class, "BRAND", "xiaomi");
        MainActivity main = start();
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Enable AutoStart", ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        // Showing the prompt also writes isFirstRun as false.
        assertFalse(app.getSharedPreferences("PREFERENCE", 0).getBoolean("isFirstRun", true));

        shadowOf(app).checkActivities(true);
        // With activity checking on, the vendor screen has no handler, so the positive button
        // starts nothing.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertNull(shadowOf(main).getNextStartedActivity());
        shadowOf(app).checkActivities(false);
        // With checking off, the button's listener is called directly, to read the intent it
        // builds for the vendor's security app package.
        new app.speedtest.ui.AutoStartClickListener(main, 0).onClick(dialog, 0);
        assertEquals("com.miui.securitycenter", shadowOf(main).getNextStartedActivity().getComponent().getPackageName());
    }

    @Test
    public void startBootSendsTheCustomBroadcast() {
        // START_BOOT set in appdata makes the screen send the app's own broadcast when it starts.
        app.getSharedPreferences("appdata", 0).edit().putBoolean("START_BOOT", true).commit();
        start();
        assertTrue(shadowOf(app).getBroadcastIntents().stream().anyMatch(i -> "com.fennolor.infotech.internetspeedmeter".equals(i.getAction())));
    }

    @Test
    public void backOpensTheExitDialogWithAnAdAndRateNow() {
        MainActivity main = start();
        // Back goes through the dispatcher, which the screen answers with its exit dialog.
        main.getOnBackPressedDispatcher().onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Exit", ((TextView) dialog.findViewById(R.id.txtTileDialog)).getText().toString());
        // Running the looper lets the dialog's banner be added before it is counted.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ((LinearLayout) dialog.findViewById(R.id.linearAdsBanner)).getChildCount());

        // The negative button closes the dialog and opens the app's store page, whose data ends in
        // id= and the package name.
        dialog.findViewById(R.id.btnNegative).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(shadowOf(main).getNextStartedActivity().getDataString().endsWith("id=" + main.getPackageName()));

        main.getOnBackPressedDispatcher().onBackPressed();
        dialog = ShadowDialog.getLatestDialog();
        // The positive button closes the dialog.
        dialog.findViewById(R.id.btnPositive).performClick();
        assertFalse(dialog.isShowing());
    }
}
