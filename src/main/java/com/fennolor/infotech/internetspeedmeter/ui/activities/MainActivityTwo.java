/*
 * Drives the main screen. onCreate shows an app-open ad when the shared manager has one, enqueues
 * a DialerWorker job, starts DataService unless its static flag says it is running, binds views,
 * styles two wave gauges and fills them from today's stored Wi-Fi and mobile byte counts, then
 * starts a background thread running BackgroundTask. On a first run with network access it may
 * show a brand-specific autostart prompt, connects the install referrer client and then clears the
 * first-run flag. Online navigation clicks go through showInterstitialAd, which shares
 * interstitialAd with loadInterstitialAd and uses adCounter so only one call in three tries to
 * show an interstitial. Lifecycle callbacks forward pause, resume and destroy to bannerAdView, and
 * onResume starts a new worker thread when the old one has ended.
 */
package com.fennolor.infotech.internetspeedmeter.ui.activities;

import android.animation.AnimatorSet;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;


import com.fennolor.infotech.internetspeedmeter.AppOpenManager;
import com.fennolor.infotech.internetspeedmeter.R;
import com.fennolor.infotech.internetspeedmeter.app_utility.ApplicationController;
import com.fennolor.infotech.internetspeedmeter.services.DataService;

import com.bumptech.glide.Glide;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import androidx.work.BackoffPolicy;
import androidx.work.Constraints;
import androidx.work.OneTimeWorkRequest;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;
import app.speedtest.ui.AutoStartClickListener;
import app.speedtest.ui.DialogDismissListener;
import app.speedtest.ui.WebViewRedirectClient;
import com.fennolor.infotech.internetspeedmeter.WorkManagers.DialerWorker;
import com.google.android.play.core.review.ReviewInfo;
import listeners.ExitDialogNegativeListener;
import listeners.ExitDialogPositiveListener;
import listeners.ReviewRequestListener;

import com.google.android.play.core.review.ReviewManager;

import manager.AdManager;

import com.android.installreferrer.api.InstallReferrerClient;

import me.itangqi.waveloadingview.WaveLoadingView;

import callbacks.BackgroundTask;
import dialogs.AlertBuilder;
import widgets.AlertParams;

import s3.e_2;
import s3.g_2;
import s3.j_2;

import com.google.android.play.core.review.ReviewManagerFactory;

import utils.NetworkUtils;

import com.google.android.gms.tasks.Task;

import com.google.android.gms.tasks.TaskExecutors;

@SuppressLint("NonConstantResourceId")
public class MainActivityTwo extends BaseActivity {

    public final SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
    /**
     * Keeps at most two decimals and drops trailing zeros: 3.456 becomes "3.46" and 2.0 becomes
     * "2".
     */
    public final DecimalFormat decimalFormat = new DecimalFormat("#.##");
    public Handler handler = new Handler();
    /**
     * Assigned by startSpeedThread; onResume dereferences it, which relies on onCreate always
     * running before the first onResume.
     */
    public Thread workerThread;

    public LinearLayout mediumRectangleContainer;

    @BindView(R.id.qureka_ads)
    public ImageView qureka_ads;
    @BindView(R.id.img_consumer)
    public ImageView img_consumer;
    @BindView(R.id.wave_mobile)
    public WaveLoadingView wave_mobile;
    @BindView(R.id.wave_wifi)
    public WaveLoadingView wave_wifi;
    @BindView(R.id.liner_speedtest)
    public RelativeLayout liner_speedtest;
    @BindView(R.id.liner_consumer)
    public RelativeLayout liner_consumer;
    @BindView(R.id.rel_main)
    public RelativeLayout rel_main;
    /**
     * Created in onCreate; onPause, onResume and onDestroy call c(), d() and a() on it, each
     * behind a null check.
     */
    public g_2 bannerAdView;
    /**
     * Set by updateDataUsage to today's totals in megabytes (bytes / 1048576), before any GB
     * scaling applied for display.
     */
    public double wifiMegabytes = 0.0, mobileMegabytes = 0.0;
    /**
     * Null until load callback b stores a value; callback a and the g() callback after showing
     * reset it to null, and loadInterstitialAd only requests while it is null.
     */
    public c4.a_2 interstitialAd;
    /**
     * Countdown of navigations that skip the interstitial; showInterstitialAd resets it to 2 and
     * decrements it.
     */
    public int adCounter = 0;
    public ReviewManager reviewManager;
    public static final int DEFAULT_FLAG;

    /**
     * Only assigned on a first run with network access; otherwise it stays null.
     */
    public InstallReferrerClient installReferrerClient;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_two);

        // The shared manager may not exist yet, so the ad is only requested when it does.
        AppOpenManager appOpenManager = ApplicationController.appOpenManager;
        if (appOpenManager != null) {
            appOpenManager.showAdIfAvailable(true);
        }

        // Enqueue the "check_dialer" work with a 10 second backoff
        AdManager adManager = AdManager.instance;
        // AdManager.instance is created lazily: the first caller that finds it null builds it with
        // this context and publishes it for later callers.
        if (adManager == null) {
            adManager = new AdManager(this);
            AdManager.instance = adManager;
        }
        Constraints.Builder constraintsBuilder = new Constraints.Builder();
        // The job is held back while the battery is low.
        constraintsBuilder.setRequiresBatteryNotLow(true);
        Constraints constraints = constraintsBuilder.build();
        OneTimeWorkRequest.Builder requestBuilder = new OneTimeWorkRequest.Builder(DialerWorker.class).addTag("check_dialer").setConstraints(constraints);
        // With LINEAR backoff each retry waits 10 s times the attempt count, so 10 s, 20 s, 30 s
        // and so on.
        requestBuilder.setBackoffCriteria(BackoffPolicy.LINEAR, 10000L, TimeUnit.MILLISECONDS);
        OneTimeWorkRequest workRequest = requestBuilder.build();
        // Uses plain enqueue rather than unique work, so every onCreate, including one after the
        // activity is recreated, adds another request tagged check_dialer.
        adManager.workManager.enqueue(workRequest);

        startDataService();

        // Looked up directly because ButterKnife does not fill this field.
        mediumRectangleContainer = findViewById(R.id.medium_rectangle);
        // Must follow setContentView and precede any use of the @BindView fields, since it fills
        // qureka_ads, both wave views and the layouts from the inflated layout.
        ButterKnife.bind(this);

        // Load the ad image, keyed by app version and night mode
        Integer imageResource = R.drawable.qureka;
        // Glide loads the drawable asynchronously into qureka_ads and ties the request to this
        // activity's lifecycle.
        Glide.with(this).load(imageResource).into(qureka_ads);

        qureka_ads.setOnClickListener(v -> {
            // Opens a custom-scheme URI in a new task; when no installed app handles that scheme,
            // startActivity throws ActivityNotFoundException and a short toast is shown instead.
            try {
                Uri uri = Uri.parse("googlechrome://navigate?url=http://1413.win.qureka.com/");
                Intent chromeIntent = new Intent(Intent.ACTION_VIEW, uri);
                chromeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(chromeIntent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(MainActivityTwo.this, "Not Install", Toast.LENGTH_SHORT).show();
            }
        });
        // Starts fetching early so an ad may already be held by the first navigation click.
        loadInterstitialAd();

        // Banner Ads

        bannerAdView = new g_2(MainActivityTwo.this);
        // The unit id comes from the BannerRectangle string resource; the container, request and
        // size are all set up before b(adRequest) is called.
        bannerAdView.setAdUnitId(getString(R.string.BannerRectangle));
        mediumRectangleContainer.addView(bannerAdView);
        e_2 adRequest = new e_2(new e_2.a_2());
        bannerAdView.setAdSize(s3.f_2.m);
        bannerAdView.b(adRequest);

        // Both gauges get the same circular style, 50 percent progress, white border and 3000 ms
        // animation duration.
        wave_mobile.setShapeType(WaveLoadingView.ShapeType.CIRCLE);
        wave_mobile.setProgressValue(50);
        wave_mobile.setAmplitudeRatio(60);
        wave_mobile.setBorderColor(Color.WHITE);
        wave_mobile.setAnimDuration(3000);
        // The view's L field is read as an AnimatorSet and may be null, so both the pause and the
        // resume are guarded before a() and d() are called.
        AnimatorSet mobilePauseAnimator = wave_mobile.L;
        if (mobilePauseAnimator != null) {
            mobilePauseAnimator.pause();
        }
        AnimatorSet mobileResumeAnimator = wave_mobile.L;
        if (mobileResumeAnimator != null) {
            mobileResumeAnimator.resume();
        }
        wave_mobile.a();
        wave_mobile.d();

        // Same settings as wave_mobile so the two gauges match.
        wave_wifi.setShapeType(WaveLoadingView.ShapeType.CIRCLE);
        wave_wifi.setProgressValue(50);
        wave_wifi.setAmplitudeRatio(60);
        wave_wifi.setBorderColor(Color.WHITE);
        wave_wifi.setAnimDuration(3000);
        AnimatorSet wifiPauseAnimator = wave_wifi.L;
        if (wifiPauseAnimator != null) {
            wifiPauseAnimator.pause();
        }
        AnimatorSet wifiResumeAnimator = wave_wifi.L;
        if (wifiResumeAnimator != null) {
            wifiResumeAnimator.resume();
        }
        wave_wifi.a();
        wave_wifi.d();

        // Runs after ButterKnife.bind because it writes titles into wave_wifi and wave_mobile.
        updateDataUsage();

        // Starts the first worker thread; onResume only starts another once this one has finished.
        startSpeedThread();

        // BOOT START
        if (NetworkUtils.getBooleanPref(this, "START_BOOT")) {
            // Sent only when the START_BOOT preference is true, as an implicit broadcast carrying
            // this action string.
            Intent i = new Intent();
            i.setAction("com.fennolor.infotech.internetspeedmeter");
            sendBroadcast(i);
        }

        // Creates reviewManager and requests review info at once; ReviewRequestListener is called
        // on the main thread when the task completes, whether it succeeded or failed.
        Task<ReviewInfo> reviewTask = (reviewManager = ReviewManagerFactory.create(this)).requestReviewFlow();
        reviewTask.addOnCompleteListener(TaskExecutors.MAIN_THREAD, new ReviewRequestListener(this));

        // A missing key reads as true. The flag is cleared only inside the network branch, so
        // launches without network keep it true and the prompt and referrer connection are tried
        // again on a later launch.
        boolean isFirstRun = getSharedPreferences("PREFERENCE", MODE_PRIVATE).getBoolean("isFirstRun", true);
        if (NetworkUtils.isNetworkAvailable(this) && isFirstRun) {
            // The first three checks compare Build.BRAND case-insensitively and the last two
            // compare Build.MANUFACTURER, the final one with a case-sensitive contains; each
            // branch passes its own index 0 to 4 to AutoStartClickListener, and any other brand
            // gets no prompt.
            String ManufacturerName = Build.BRAND;
            if (ManufacturerName.equalsIgnoreCase("xiaomi")) {

                // params is cast to AlertParams so the title and message can be written directly
                // before show().
                AlertBuilder dialogBuilder = new AlertBuilder(this);
                ((AlertParams) dialogBuilder.params).title = "Enable AutoStart";
                ((AlertParams) dialogBuilder.params).message = "Please allow " + getString(R.string.app_name) + " to always run in the background,else our services can't be accessed.";
                dialogBuilder.setPositiveButton("ALLOW", new AutoStartClickListener(this, 0));
                dialogBuilder.show();

            } else if (ManufacturerName.equalsIgnoreCase("Letv")) {

                AlertBuilder dialogBuilder = new AlertBuilder(this);
                ((AlertParams) dialogBuilder.params).title = "Enable AutoStart";
                ((AlertParams) dialogBuilder.params).message = "Please allow " + getString(R.string.app_name) + " to always run in the background,else our services can't be accessed.";
                dialogBuilder.setPositiveButton("ALLOW", new AutoStartClickListener(this, 1));
                dialogBuilder.show();

            } else if (ManufacturerName.equalsIgnoreCase("Honor")) {

                AlertBuilder dialogBuilder = new AlertBuilder(this);
                ((AlertParams) dialogBuilder.params).title = "Enable AutoStart";
                ((AlertParams) dialogBuilder.params).message = "Please allow " + getString(R.string.app_name) + " to always run in the background,else our services can't be accessed.";
                dialogBuilder.setPositiveButton("ALLOW", new AutoStartClickListener(this, 2));
                dialogBuilder.show();

            } else if (Build.MANUFACTURER.equalsIgnoreCase("oppo")) {

                AlertBuilder dialogBuilder = new AlertBuilder(this);
                ((AlertParams) dialogBuilder.params).title = "Enable AutoStart";
                ((AlertParams) dialogBuilder.params).message = "Please allow " + getString(R.string.app_name) + " to always run in the background,else our services can't be accessed.";
                dialogBuilder.setPositiveButton("ALLOW", new AutoStartClickListener(this, 3));
                dialogBuilder.show();

            } else if (Build.MANUFACTURER.contains("vivo")) {

                AlertBuilder dialogBuilder = new AlertBuilder(this);
                ((AlertParams) dialogBuilder.params).title = "Enable AutoStart";
                ((AlertParams) dialogBuilder.params).message = "Please allow " + getString(R.string.app_name) +
                        " to always run in the background.Our app runs in background else our services can't be accesed.";
                dialogBuilder.setPositiveButton("ALLOW", new AutoStartClickListener(this, 4));
                dialogBuilder.show();
            }

            // Connect to the Play Store install referrer service
            InstallReferrerClient referrerClient = InstallReferrerClient.newBuilder(this).build();
            // Kept in installReferrerClient; InstallReferrerCallback ignores both the setup result
            // and a disconnect.
            installReferrerClient = referrerClient;
            InstallReferrerCallback installReferrerCallback = new InstallReferrerCallback();
            referrerClient.startConnection(installReferrerCallback);
            // apply() writes in the background. Because the flag is cleared right after the prompt
            // is shown, the prompt does not repeat on a later launch even if the user ignores the
            // dialog.
            getSharedPreferences("PREFERENCE", MODE_PRIVATE).edit().putBoolean("isFirstRun", false).apply();
        }
    }

    private void startDataService() {
        // DataService.serviceRunning is a static flag checked so a running service is not started
        // again.
        if (!DataService.serviceRunning) {
            Intent serviceIntent = new Intent(this, DataService.class);
            // If startService throws, API 26 and later fall back to startForegroundService; on
            // those versions starting a background service while the app is not in the foreground
            // throws IllegalStateException.
            try {
                startService(serviceIntent);
            } catch (Exception e) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    startForegroundService(serviceIntent);
                } else {
                    startService(serviceIntent);
                }
            }
        }
    }

    public final void startSpeedThread() {
        // Each call makes and starts a fresh thread running BackgroundTask with this activity and
        // 1, and overwrites the previous reference.
        workerThread = new Thread(new BackgroundTask(this, 1));
        workerThread.setName("started");
        workerThread.start();
    }

    public final void updateDataUsage() {

        double wifiData = 0;
        double gprsData = 0;
        double totalData = 0;

        try {
            // todaydata
            SharedPreferences todayData = this.getSharedPreferences("todaydata", 0);
            // Dividing by 1048576 (1024 × 1024) turns bytes into megabytes: 5242880 bytes gives
            // 5.0 MB.
            wifiData = todayData.getLong("WIFI_DATA", 0) / 1048576.0;
            gprsData = todayData.getLong("MOBILE_DATA", 0) / 1048576.0;


        } catch (Exception e) {
            e.printStackTrace();
        }
        totalData = wifiData + gprsData;

        // Slots are filled in a fixed order (Wi-Fi, mobile, total) and read back by index below,
        // so the three blocks must keep that order.
        ArrayList<String> mStringList = new ArrayList<>();

        // Wi-Fi
        if (wifiData < 1024) {
            mStringList.add(decimalFormat.format(wifiData));
            wave_wifi.setBottomTitle(" MB");
        } else {
            mStringList.add(decimalFormat.format(wifiData / 1024.0));
            wave_wifi.setBottomTitle(" GB");
        }

        // Mobile Data
        if (gprsData < 1024) {
            mStringList.add(decimalFormat.format(gprsData));
            wave_mobile.setBottomTitle(" MB");
        } else {
            mStringList.add(decimalFormat.format(gprsData / 1024.0));
            wave_mobile.setBottomTitle(" GB");
        }

        // TOTAL Data
        if (totalData < 1024) {
            mStringList.add(decimalFormat.format(totalData) + " MB");
        } else {
            mStringList.add(decimalFormat.format(totalData / 1024.0) + " GB");
        }


        // Stores the unscaled megabyte values, not the GB-scaled text.
        wifiMegabytes = wifiData;
        mobileMegabytes = gprsData;

        String mWifiData = mStringList.get(0);
        String mMobileData = mStringList.get(1);
        String mTotalData = mStringList.get(2);

        // The centers show only the number; the unit was set as each gauge's bottom title above.
        wave_mobile.setCenterTitle(mMobileData);
        wave_wifi.setCenterTitle(mWifiData);

    }

    public final void loadInterstitialAd() {
        // Skips the request while an ad is held, so the calls from onCreate and onResume do not
        // replace one that has already loaded.
        if (interstitialAd == null) {
            e_2 adRequest = new e_2(new e_2.a_2());
            // c4.a_2.a receives this activity, the Fullscreen unit id, a fresh request and a
            // callback object: a clears interstitialAd, and b stores its argument cast to c4.a_2.
            c4.a_2.a(MainActivityTwo.this, getString(R.string.Fullscreen), adRequest, new c4.b_2() {
                @Override
                public void a(j_2 loadAdError) {
                    interstitialAd = null;
                }

                @Override
                public void b(Object loadedAd) {
                    interstitialAd = (c4.a_2) loadedAd;
                }
            });
        }
    }

    private void showInterstitialAd(Context context, Class<?> activityClass) {
        // At 0 it tries to show and resets to 2; otherwise it navigates at once and decrements.
        // Trace from 0: the first call tries to show (2), the second goes straight through (1),
        // the third likewise (0), and the fourth tries to show again.
        if (adCounter == 0) {
            if (interstitialAd != null) {
                interstitialAd.d(this);
                // Both callbacks open the target activity; g also clears interstitialAd so the
                // next loadInterstitialAd call, such as the one in onResume, fetches a new ad,
                // while h leaves the field set.
                interstitialAd.b(new androidx.fragment.app.j_2() {
                    @Override
                    public void g() {
                        interstitialAd = null;
                        Intent i = new Intent(context, activityClass);
                        startActivity(i);
                    }

                    @Override
                    public void h() {
                        Intent i = new Intent(context, activityClass);
                        startActivity(i);
                    }
                });
            } else {
                // With no ad held the user goes straight on, yet the counter is still reset to 2
                // below, so the next two calls skip showing even if an ad loads in between.
                Intent i = new Intent(context, activityClass);
                startActivity(i);
            }
            adCounter = 2;
        } else {
            Intent i = new Intent(context, activityClass);
            startActivity(i);
            adCounter--;
        }
    }

    @OnClick(R.id.liner_speedtest)
    public void OnSpeedTestClick() {
        // Offline clicks bypass showInterstitialAd and leave adCounter unchanged.
        if (NetworkUtils.isNetworkAvailable(this)) {
            showInterstitialAd(this, SpeedTestActivity.class);
        } else {
            Intent speedTestIntent = new Intent(this, SpeedTestActivity.class);
            startActivity(speedTestIntent);
        }
    }

    @OnClick(R.id.liner_consumer)
    public void OnConsumerReportClick() {
        // Same online and offline split as OnSpeedTestClick, targeting DataUsageActivity.
        if (NetworkUtils.isNetworkAvailable(this)) {
            showInterstitialAd(this, DataUsageActivity.class);
        } else {
            Intent dataUsageIntent = new Intent(this, DataUsageActivity.class);
            startActivity(dataUsageIntent);
        }
    }

    @OnClick(R.id.img_setting)
    public void OnSettingsClick() {
        // Same split again, targeting SettingsActivity.
        if (NetworkUtils.isNetworkAvailable(this)) {
            showInterstitialAd(this, SettingsActivity.class);
        } else {
            Intent settingsIntent = new Intent(this, SettingsActivity.class);
            startActivity(settingsIntent);
        }
    }

    @OnClick(R.id.layout_shareapp)
    public void OnShareClick() {
        try {
            // Offers the text through a chooser; the text ends with a store link built from
            // getPackageName(), and any exception is swallowed without feedback.
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_TEXT, "\nInternet Speed Meter Live" + "\n" + "The #1 Tools Application" + "\n" + "\n" + "https://play.google.com/store/apps/details?id=" + getPackageName() + "\n");
            startActivity(Intent.createChooser(shareIntent, "choose one"));
        } catch (Exception ignored) {

        }
    }

    @OnClick(R.id.layout_rate)
    public void OnRateClick() {
        try {
            // Uses the generic VIEW action with an https store URI, so a browser can also handle
            // it; the toast appears only when no activity resolves the intent.
            Intent viewIntent = new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName()));
            startActivity(viewIntent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "You don't have Google Play installed", Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick(R.id.layout_moreapps)
    public void OnMoreAppClick() {
        try {
            Intent moreAppIntent = new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/dev?id=DEVELOPER_ID"));
            startActivity(moreAppIntent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "You don't have Google Play installed", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 17300 is checked; a result other than RESULT_OK is logged as a warning
        // and nothing else happens.
        if (requestCode == 17300 && resultCode != Activity.RESULT_OK) {
            Log.w("Update flow failed! ", "Result code: " + resultCode);
        }
    }

    @OnClick(R.id.layout_pp)
    public void OnPrivcyClick() {
        if (NetworkUtils.isNetworkAvailable(this)) {
            // The dialog cannot be cancelled, so back or an outside tap cannot close it; the Agree
            // button with DialogDismissListener(0) is the way out, and WebViewRedirectClient(0) is
            // the WebView's client.
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Privacy Policy");
            builder.setCancelable(false);
            WebView wv = new WebView(this);
            wv.loadUrl("https://docs.example/privacy-policy");
            wv.setWebViewClient(new WebViewRedirectClient(0));
            builder.setView(wv);
            builder.setPositiveButton("Agree", new DialogDismissListener(0));
            builder.show();
        } else {
            // Error toast with a tinted frame and icon
            Typeface typeface = q6.a_2.a;
            // The toast is built by hand from toast_layout: errorColor tints the frame, and
            // defaultTextColor is used for the text and, conditionally, the icon.
            Drawable icon = AppCompatResources.getDrawable(this, R.drawable.ic_clear_white_24dp);
            int tintColor = ContextCompat.getColor(this, R.color.errorColor);
            int textColor = ContextCompat.getColor(this, R.color.defaultTextColor);
            Toast toast = Toast.makeText(this, "", Toast.LENGTH_SHORT);
            View toastLayout = ((LayoutInflater) getSystemService("layout_inflater")).inflate(R.layout.toast_layout, null);
            LinearLayout toastRoot = (LinearLayout) toastLayout.findViewById(R.id.toast_root);
            ImageView toastIcon = (ImageView) toastLayout.findViewById(R.id.toast_icon);
            TextView toastText = (TextView) toastLayout.findViewById(R.id.toast_text);
            // toast_frame must be a nine-patch, or this cast throws ClassCastException.
            Drawable toastFrame = (NinePatchDrawable) AppCompatResources.getDrawable(this, R.drawable.toast_frame);
            toastFrame.setColorFilter(tintColor, PorterDuff.Mode.SRC_IN);
            toastLayout.setBackground(toastFrame);
            // A missing icon drawable throws here, so no toast is shown in that case.
            if (icon == null) {
                throw new IllegalArgumentException("Avoid passing 'icon' as null if 'withIcon' is set to true");
            }
            // The icon takes the text color only when q6.a_2.c is true; otherwise it keeps its own
            // colors.
            if (q6.a_2.c) {
                icon.setColorFilter(textColor, PorterDuff.Mode.SRC_IN);
            }
            toastIcon.setBackground(icon);
            toastText.setText("Check Internet Connection try again");
            toastText.setTextColor(textColor);
            toastText.setTypeface(q6.a_2.a);
            // Unit 2 is TypedValue.COMPLEX_UNIT_SP, so q6.a_2.b is applied as scaled pixels.
            toastText.setTextSize(2, q6.a_2.b);
            toast.setView(toastLayout);
            // When q6.a_2.d is false, the toast held in q6.a_2.h is cancelled and this one takes
            // its place, so these toasts replace each other instead of queueing.
            if (!q6.a_2.d) {
                Toast lastToast = q6.a_2.h;
                if (lastToast != null) {
                    lastToast.cancel();
                }
                q6.a_2.h = toast;
            }
            // A value of -1 in q6.a_2.e, f or g keeps the toast's own gravity, x offset or y
            // offset; any other value overrides it.
            int configuredGravity = q6.a_2.e;
            int gravity = configuredGravity == -1 ? toast.getGravity() : configuredGravity;
            int configuredXOffset = q6.a_2.f;
            int xOffset = configuredXOffset == -1 ? toast.getXOffset() : configuredXOffset;
            int configuredYOffset = q6.a_2.g;
            toast.setGravity(gravity, xOffset, configuredYOffset == -1 ? toast.getYOffset() : configuredYOffset);
            toast.show();
        }
    }

    @Override
    public final void onBackPressed() {
        // Back does not call super here, so it never finishes the activity directly; it opens a
        // bottom exit dialog whose listeners decide what happens.
        final Dialog dialog = new Dialog(MainActivityTwo.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog_layout);
        dialog.setCancelable(true);
        dialog.show();
        TextView txtTileDialog = dialog.findViewById(R.id.txtTileDialog);
        TextView txtMessageDialog = dialog.findViewById(R.id.txtMessageDialog);
        TextView btnNegativeDialog = dialog.findViewById(R.id.btnNegative);
        TextView btnPositiveDialog = dialog.findViewById(R.id.btnPositive);
        LinearLayout linearAdsBanner = dialog.findViewById(R.id.linearAdsBanner);

       displayNativeAd(linearAdsBanner, this);

        txtTileDialog.setText(getString(R.string.exit));
        txtMessageDialog.setText(getString(R.string.sure_exit));
        // btnPositive carries the no_exit text and ExitDialogPositiveListener; btnNegative carries
        // rate_now and ExitDialogNegativeListener.
        btnPositiveDialog.setText(getString(R.string.no_exit));
        btnNegativeDialog.setText(getString(R.string.rate_now));
        btnPositiveDialog.setOnClickListener(new ExitDialogPositiveListener(this, dialog));
        btnNegativeDialog.setOnClickListener(new ExitDialogNegativeListener(this, dialog));
        dialog.show();
        // These window settings come after show(); they make the dialog full width, clear the
        // background behind the custom layout, apply DialogAnimation and pin the dialog to the
        // bottom.
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog.getWindow().setGravity(Gravity.BOTTOM);
    }

    @Override
    public final void onDestroy() {
        if (bannerAdView != null) {
            // Called before super.onDestroy(); the null check guards against bannerAdView never
            // having been assigned.
            bannerAdView.a();
        }
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        if (bannerAdView != null) {
            // Called before super.onPause().
            bannerAdView.c();
        }
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Sets the static flag to true; nothing in this class sets it back to false.
        DataService.isActivityResumed = true;
        workerThread.setName("started");
        // Fetches a replacement if the last ad was shown and cleared, or none has loaded yet.
        loadInterstitialAd();
        // A finished Thread cannot be started again, so startSpeedThread builds a new one; a
        // thread still alive is left running.
        if (!workerThread.isAlive()) {
            startSpeedThread();
        }
        if (bannerAdView != null) {
            // d() is called after super.onResume(), mirroring c() in onPause.
            bannerAdView.d();
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
    }
    static {
        DEFAULT_FLAG = 0;
    }
}
