/*
 * Robolectric tests that build MainActivityTwo through its full lifecycle and check what it shows,
 * starts, enqueues, broadcasts and saves. Each test seeds shared preferences or Build fields
 * first, because the activity reads them while it is created. It then calls start(), which resets
 * the process-wide WorkManager, AdManager and ButterKnife statics and drains the main looper. The
 * @After hook touches only home's workerThread, renaming it to "stopped", and does nothing when a
 * test never called start().
 */
package com.fennolor.infotech.internetspeedmeter.ui.activities;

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
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.work.Configuration;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;

import com.fennolor.infotech.internetspeedmeter.R;
import com.fennolor.infotech.internetspeedmeter.services.DataService;
import com.google.android.gms.ads.BaseAdView;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.util.List;

import butterknife.internal.DebouncingOnClickListener;
import manager.AdManager;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/* The other version's home screen. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTwoTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private MainActivityTwo home;

    private MainActivityTwo start() {
        // Robolectric runs no InitializationProvider: a fresh WorkManager for this test's app.
        ReflectionHelpers.setStaticField(WorkManagerImpl.class, "sDefaultInstance", null);
        // Clears any delegated instance too, so getInstance(app) returns the instance initialized
        // next rather than one left by an earlier test.
        WorkManagerImpl.setDelegate(null);
        // WorkManager.initialize throws IllegalStateException when an instance already exists,
        // which is why the two resets above must come first.
        WorkManager.initialize(app, new Configuration.Builder().build());
        // A static, so without this it would carry the previous test's manager, built on another
        // Application, into this test.
        AdManager.instance = null;
        // ButterKnife's debouncer turns this static off on a click and back on in a posted
        // message. A test that ended between the two would leave it off, and the first click here
        // would be ignored.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        home = Robolectric.buildActivity(MainActivityTwo.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    private String started() {
        // Takes the next started activity off Robolectric's queue, so each call sees a later
        // start; it throws NullPointerException when nothing was started.
        return shadowOf(home).getNextStartedActivity().getComponent().getClassName();
    }

    /* ButterKnife's click listeners take one click per looper turn; dialog buttons answer on the next turn. */
    private void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void offline() {
        // Set after start(), this affects only the taps that follow, which then take the
        // activity's no-connection paths.
        shadowOf((ConnectivityManager) app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
    }

    @After
    public void stopRefresh() {
        if (home != null) {
            home.workerThread.setName("stopped");
        }
    }

    @Test
    public void wavesShowTodaysUsageAndRefreshLive() throws Exception {
        // 2048 × 1048576 bytes of mobile data is expected to show as "2" over " GB", while the
        // unset Wi-Fi figure shows "0".
        app.getSharedPreferences("todaydata", 0).edit().putLong("MOBILE_DATA", 2048L * 1048576).commit();
        start();
        assertEquals("0", ReflectionHelpers.getField(home.wave_wifi, "centerTitle"));
        assertEquals("2", ReflectionHelpers.getField(home.wave_mobile, "centerTitle"));
        assertEquals(" GB", ReflectionHelpers.getField(home.wave_mobile, "bottomTitle"));

        // Written after start(), so 3 MiB of Wi-Fi data can reach the wave only through the
        // activity's periodic refresh, which the 1.5 s sleep waits for.
        app.getSharedPreferences("todaydata", 0).edit().putLong("WIFI_DATA", 3L * 1048576).commit();
        Thread.sleep(1500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("3", ReflectionHelpers.getField(home.wave_wifi, "centerTitle"));
    }

    @Test
    public void enqueuesCheckDialerStartsTheServiceAndLoadsImageAndAds() throws Exception {
        start();
        List<WorkInfo> work = WorkManager.getInstance(app).getWorkInfosByTag("check_dialer").get();
        assertEquals(1, work.size());
        assertEquals(DataService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertTrue(home.mediumRectangleContainer.getChildAt(0) instanceof BaseAdView);
        assertNotNull(home.interstitialAd);
        assertNotNull(home.reviewManager);
        // The image loads off the main thread, so this polls for up to 100 × 50 ms = 5 s, idling
        // the looper on each pass to deliver the result.
        for (int i = 0; i < 100 && home.qureka_ads.getDrawable() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(home.qureka_ads.getDrawable());
    }

    @Test
    public void tapsOpenTheScreensWithAnInterstitialOnOneInThree() {
        start();
        // A plain performClick with no idle: the screen opens only after a step posted to the main
        // looper runs, and the interstitial is used up on the way.
        home.liner_consumer.performClick();
        assertNull(shadowOf(home).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(DataUsageActivity.class.getName(), started());
        assertNull(home.interstitialAd);

        click(home.liner_speedtest);
        assertEquals(SpeedTestActivity.class.getName(), started());
        offline();
        click(home.findViewById(R.id.img_setting));
        assertEquals(SettingsActivity.class.getName(), started());
        assertEquals(1, home.adCounter);
    }

    @Test
    public void shareRateMoreAppsAndPrivacy() {
        start();
        click(home.findViewById(R.id.layout_shareapp));
        Intent share = shadowOf(home).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("Internet Speed Meter Live"));
        click(home.findViewById(R.id.layout_rate));
        assertTrue(shadowOf(home).getNextStartedActivity().getDataString().endsWith("id=" + home.getPackageName()));
        // From here on, startActivity throws ActivityNotFoundException for intents that nothing
        // resolves, so the more-apps tap takes its no-Google-Play branch.
        shadowOf(app).checkActivities(true);
        click(home.findViewById(R.id.layout_moreapps));
        assertEquals("You don't have Google Play installed", ShadowToast.getTextOfLatestToast());

        click(home.findViewById(R.id.layout_pp));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        assertFalse(dialog.isShowing());
        offline();
        click(home.findViewById(R.id.layout_pp));
        assertEquals("Check Internet Connection try again", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_text)).getText().toString());
    }

    @Test
    public void firstRunOnAnAutoStartBrandOffersTheVendorScreenOnce() {
        // Set before start() because the brand is checked during the first run; fresh preferences
        // make isFirstRun default to true.
        ReflectionHelpers.setStaticField(Build.class, "BRAND", "Honor");
        start();
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Enable AutoStart", ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("com.huawei.systemmanager", shadowOf(home).getNextStartedActivity().getComponent().getPackageName());
        assertNotNull(home.installReferrerClient);
        // The first-run flag is now cleared, so the dialog is offered only once.
        assertFalse(app.getSharedPreferences("PREFERENCE", 0).getBoolean("isFirstRun", true));
    }

    @Test
    public void startBootSendsTheBroadcast() {
        app.getSharedPreferences("appdata", 0).edit().putBoolean("START_BOOT", true).commit();
        start();
        assertEquals("com.fennolor.infotech.internetspeedmeter", shadowOf(app).getBroadcastIntents().get(0).getAction());
    }

    @Test
    public void backOpensTheExitDialogWithTheNativeAd() {
        start();
        home.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(home.getString(R.string.sure_exit), ((TextView) dialog.findViewById(R.id.txtMessageDialog)).getText().toString());
        assertTrue(((LinearLayout) dialog.findViewById(R.id.linearAdsBanner)).getChildAt(0) instanceof NativeAdView);
        // The negative button closes the dialog and opens a VIEW intent; on a second back press,
        // the positive button finishes the activity.
        dialog.findViewById(R.id.btnNegative).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(Intent.ACTION_VIEW, shadowOf(home).getNextStartedActivity().getAction());

        home.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnPositive).performClick();
        assertTrue(home.isFinishing());
    }
}
