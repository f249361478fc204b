/*
 * Runs the home screen, which shows today's Wi-Fi and mobile data totals in two wave gauges and
 * sends taps to the data-usage, speed-test, settings, rating, sharing, more-apps and privacy
 * screens. onCreate does the setup in order: it schedules a periodic worker, starts the data
 * service, requests consent and may load ads, fills the gauges, starts a background thread, checks
 * for an app update and shows a first-run autostart prompt. The interstitial is loaded in onCreate
 * and onResume and used in onClick, where adCounter decides when it is shown. The banner created
 * by loadBannerAd is paused, resumed and destroyed along with the activity lifecycle. startUpdate
 * and onActivityResult share one request code.
 */
package com.fennolor.infotech.internetspeedmeter.activities;

import callbacks.BackgroundTask;
import callbacks.ConsentCallback;
import callbacks.ConsentErrorCallback;

import consent.ConsentHelper;

import com.google.android.ump.ConsentRequestParameters;

import container.AppContainer;

import utils.NetworkUtils;

import compat.ForegroundServiceStarter;

import android.animation.AnimatorSet;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.work.BackoffPolicy;
import androidx.work.Constraints;
import androidx.work.PeriodicWorkRequest;

import app.speedtest.ui.AdDismissListener;
import app.speedtest.ui.AutoStartClickListener;
import app.speedtest.ui.DialogDismissListener;
import app.speedtest.ui.ExitBackPressedCallback;
import app.speedtest.ui.InterstitialLoadCallback;
import app.speedtest.ui.MainLayoutListener;
import app.speedtest.ui.WebViewRedirectClient;

import com.fennolor.infotech.internetspeedmeter.R;
import com.fennolor.infotech.internetspeedmeter.WorkManagers.DialerWorker;
import com.fennolor.infotech.internetspeedmeter.services.DataService;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import widgets.AlertParams;

import dialogs.AlertBuilder;



import com.android.installreferrer.api.InstallReferrerClient;
import com.fennolor.infotech.internetspeedmeter.ui.activities.InstallReferrerCallback;

import toast.ToastHelper;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.appupdate.AppUpdateOptions;

import me.itangqi.waveloadingview.WaveLoadingView;

public class MainActivity extends AppCompatActivity implements View.OnClickListener
{
    /**
     * Static, so one native ad is shared by every instance of this activity, and onDestroy of any
     * instance destroys it when it is set.
     */
    public static NativeAd nativeAd;
    /**
     * Set in onCreate. startUpdate calls through this field, so it must not run before onCreate
     * has assigned it.
     */
    public AppUpdateManager appUpdateManager;

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent)
    {
        super.onActivityResult(requestCode, resultCode, intent);
        // 17300 is the request code used by startUpdate. Any other result, including a cancel,
        // is logged as a failed update flow.
        if (requestCode == 17300 && resultCode != RESULT_OK)
        {
            Log.w("Update flow failed! ", "Result code: " + resultCode);
        }
    }

    /**
     * Holds the thread running a BackgroundTask. onResume swaps in a new thread once this one has
     * finished, because a finished Thread cannot be started again.
     */
    public Thread updateThread;
    public ConsentHelper consentManager;
    public AdView bannerAdView;
    /**
     * Stays null until a load succeeds. onCreate and onResume request a load while it is null, and
     * onClick opens the target screen directly when it is still null.
     */
    public InterstitialAd interstitialAd;
    public FrameLayout moreAppsLayout, adContainer;
    public ImageView settingsButton;
    public RelativeLayout consumerLayout, speedTestLayout;
    public WaveLoadingView waveMobile, waveWifi;
    public LinearLayout shareLayout, rateLayout, privacyPolicyLayout;
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());

    /**
     * Prints at most two fraction digits and drops trailing zeros, so 1.50 shows as "1.5".
     */
    public final DecimalFormat decimalFormat = new DecimalFormat("#.##");
    public final Handler handler = new Handler();
    /**
     * Both the data-usage tap and the speed-test tap use this one count, so taps on either screen
     * move the next ad closer.
     */
    public int adCounter = 0;
    public final AtomicBoolean adsInitialized = new AtomicBoolean(false);
    public final AtomicBoolean adLoadStarted = new AtomicBoolean(false);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // 1. Initial Activity Layout
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // 2. Initialize WorkManager and Data Service
        AppContainer container = AppContainer.instance;
        if (container == null) {
            container = new AppContainer(this, 29);
            AppContainer.instance = container;
        }
        int sdkInt = Build.VERSION.SDK_INT;
        // The worker runs only while the battery is not low, and WorkManager holds the request
        // until that is true.
        Constraints constraints = new Constraints.Builder().setRequiresBatteryNotLow(true).build();

        // Periodic work setup (requested 15 seconds, raised to the 15-minute minimum)
        TimeUnit repeatUnit = TimeUnit.SECONDS;
        PeriodicWorkRequest.Builder builder = new PeriodicWorkRequest.Builder(DialerWorker.class, 15L, repeatUnit);
        // The tag lets requests from here be queried or cancelled together under "check_dialer".
        builder.addTag("check_dialer");

        builder.setConstraints(constraints);
        TimeUnit backoffUnit = TimeUnit.MILLISECONDS;
        // 10000 ms is exactly the lower bound and well under the 18000000 ms (5 h) upper bound, so
        // the builder keeps the delay at 10 s.
        long backoffDelay = backoffUnit.toMillis(10000L);
        PeriodicWorkRequest workRequest = builder.setBackoffCriteria(BackoffPolicy.LINEAR, backoffDelay, backoffUnit).build();
        container.workQueue.enqueue(workRequest);

        // Start the foreground data service if not already running
        if (!DataService.serviceRunning) {
            Intent serviceIntent = new Intent(this, DataService.class);
            try {
                // API 26 and above use the helper, and older versions use a plain startService. An
                // exception from either path is only printed, so the screen still opens without
                // the service.
                if (sdkInt >= 26) {
                    ForegroundServiceStarter.start(this, serviceIntent);
                } else {
                    startService(serviceIntent);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // 3. Find Views
        adContainer = findViewById(R.id.medium_rectangle);
        waveMobile = findViewById(R.id.wave_mobile);
        waveWifi = findViewById(R.id.wave_wifi);
        consumerLayout = findViewById(R.id.liner_consumer);
        speedTestLayout = findViewById(R.id.liner_speedtest);
        ImageView consumerImage = findViewById(R.id.img_consumer);
        settingsButton = findViewById(R.id.img_setting);
        rateLayout = findViewById(R.id.layout_rate);
        shareLayout = findViewById(R.id.layout_shareapp);
        moreAppsLayout = findViewById(R.id.layout_moreapps);
        privacyPolicyLayout = findViewById(R.id.layout_pp);

        // 4. Set Click Listeners
        consumerLayout.setOnClickListener(this);
        speedTestLayout.setOnClickListener(this);
        settingsButton.setOnClickListener(this);
        rateLayout.setOnClickListener(this);
        shareLayout.setOnClickListener(this);
        moreAppsLayout.setOnClickListener(this);
        privacyPolicyLayout.setOnClickListener(this);

        // 5. Ads & Consent Helper
        Context applicationContext = getApplicationContext();
        // Creates one shared ConsentHelper on the application context only when none exists yet,
        // so later instances of this activity reuse it.
        if (ConsentHelper.instance == null) {
            ConsentHelper.instance = new ConsentHelper(applicationContext);
        }
        ConsentHelper consentHelper = ConsentHelper.instance;
        this.consentManager = consentHelper;
        ConsentCallback consentCallback = new ConsentCallback(this, 17);
        ConsentRequestParameters consentRequestParams = new ConsentRequestParameters.Builder().build();
        ConsentErrorCallback onRequestSuccessListener = new ConsentErrorCallback(8, this, consentCallback);
        ConsentCallback onRequestFailureListener = new ConsentCallback(consentCallback, 16);
        // The update runs asynchronously and its outcome goes to the listeners built above.
        // canRequestAds below therefore reads the consent state that was already stored, not the
        // result of this request.
        consentHelper.consentInformation.requestConsentInfoUpdate(this, consentRequestParams, onRequestSuccessListener, onRequestFailureListener);

        // getAndSet makes MobileAds initialization and the first interstitial load run
        // at most once per activity instance. They run only if consent already allows ad requests
        // at this point.
        if (this.consentManager.consentInformation.canRequestAds() && !this.adsInitialized.getAndSet(true)) {
            MobileAds.initialize(this);
            if (this.interstitialAd == null) {
                AdRequest adRequest = new AdRequest.Builder().build();
                InterstitialAd.load(this, getString(R.string.Fullscreen), adRequest, new InterstitialLoadCallback(this));
            }
        }

        // 6. Wave Loader setup
        adContainer.getViewTreeObserver().addOnGlobalLayoutListener(new MainLayoutListener(this));
        // Both gauges get the same setup: a circle, filled halfway at 50, amplitude ratio 60,
        // border color -1 (opaque white as an ARGB int) and a 3000 ms wave cycle.
        waveMobile.setShapeType(WaveLoadingView.ShapeType.CIRCLE);
        waveMobile.setProgressValue(50);
        waveMobile.setAmplitudeRatio(60);
        waveMobile.setBorderColor(-1);
        waveMobile.setAnimDuration(3000L);
        // Each step reads the field again and skips the call when the field is null.
        AnimatorSet animatorSet = waveMobile.P;
        if (animatorSet != null) animatorSet.pause();
        animatorSet = waveMobile.P;
        if (animatorSet != null) animatorSet.resume();
        animatorSet = waveMobile.P;
        if (animatorSet != null) animatorSet.cancel();
        animatorSet = waveMobile.P;
        if (animatorSet != null) animatorSet.start();

        waveWifi.setShapeType(WaveLoadingView.ShapeType.CIRCLE);
        waveWifi.setProgressValue(50);
        waveWifi.setAmplitudeRatio(60);
        waveWifi.setBorderColor(-1);
        waveWifi.setAnimDuration(3000L);
        animatorSet = waveWifi.P;
        if (animatorSet != null) animatorSet.pause();
        animatorSet = waveWifi.P;
        if (animatorSet != null) animatorSet.resume();
        animatorSet = waveWifi.P;
        if (animatorSet != null) animatorSet.cancel();
        animatorSet = waveWifi.P;
        if (animatorSet != null) animatorSet.start();

        // 7. Show Data usage
        showDataUsage();

        // 8. Background thread
        BackgroundTask backgroundTask = new BackgroundTask(this, 25);
        this.updateThread = new Thread(backgroundTask);
        this.updateThread.setName("started");
        this.updateThread.start();

        // When the stored START_BOOT flag is true, each onCreate sends one broadcast with this
        // custom action.
        if (NetworkUtils.getBooleanPref(this, "START_BOOT")) {
            Intent intent = new Intent();
            intent.setAction("com.fennolor.infotech.internetspeedmeter");
            sendBroadcast(intent);
        }

        // 9. In-App Update Setup
        this.appUpdateManager = AppUpdateManagerFactory.create(this);
        Task task;
        task = this.appUpdateManager.getAppUpdateInfo();
        task.addOnSuccessListener(new ConsentHelper(this, 28));

        // 10. Auto Start Dialog for specific manufacturers
        boolean isFirstRun = getSharedPreferences("PREFERENCE", Context.MODE_PRIVATE).getBoolean("isFirstRun", true);
        if (NetworkUtils.isNetworkAvailable(this) && isFirstRun) {
            // Three brands are compared with Build.BRAND, ignoring case. Build.MANUFACTURER is
            // checked only when none of them matches, and each matched case passes its own index
            // to AutoStartClickListener.
            String deviceName = Build.BRAND;
            if (deviceName.equalsIgnoreCase("xiaomi")) {
                AlertBuilder alertDialog = new AlertBuilder(this);
                AlertParams params = (AlertParams) alertDialog.params;
                params.title = "Enable AutoStart";
                params.message = "Please allow " + getString(R.string.app_name) + " to always run in the background,else our services can't be accessed.";
                alertDialog.setPositiveButton("ALLOW", new AutoStartClickListener(this, 0));
                alertDialog.show();
            } else if (deviceName.equalsIgnoreCase("Letv")) {
                AlertBuilder alertDialog2 = new AlertBuilder(this);
                AlertParams params2 = (AlertParams) alertDialog2.params;
                params2.title = "Enable AutoStart";
                params2.message = "Please allow " + getString(R.string.app_name) + " to always run in the background,else our services can't be accessed.";
                alertDialog2.setPositiveButton("ALLOW", new AutoStartClickListener(this, 1));
                alertDialog2.show();
            } else if (deviceName.equalsIgnoreCase("Honor")) {
                AlertBuilder alertDialog3 = new AlertBuilder(this);
                AlertParams params3 = (AlertParams) alertDialog3.params;
                params3.title = "Enable AutoStart";
                params3.message = "Please allow " + getString(R.string.app_name) + " to always run in the background,else our services can't be accessed.";
                alertDialog3.setPositiveButton("ALLOW", new AutoStartClickListener(this, 2));
                alertDialog3.show();
            } else {
                String manufacturer = Build.MANUFACTURER;
                if (manufacturer.equalsIgnoreCase("oppo")) {
                    AlertBuilder alertDialog4 = new AlertBuilder(this);
                    AlertParams params4 = (AlertParams) alertDialog4.params;
                    params4.title = "Enable AutoStart";
                    params4.message = "Please allow " + getString(R.string.app_name) + " to always run in the background,else our services can't be accessed.";
                    alertDialog4.setPositiveButton("ALLOW", new AutoStartClickListener(this, 3));
                    alertDialog4.show();
                } else if (manufacturer.contains("vivo")) {
                    AlertBuilder alertDialog5 = new AlertBuilder(this);
                    AlertParams params5 = (AlertParams) alertDialog5.params;
                    params5.title = "Enable AutoStart";
                    params5.message = "Please allow " + getString(R.string.app_name) + " to always run in the background.Our app runs in background else our services can't be accesed.";
                    alertDialog5.setPositiveButton("ALLOW", new AutoStartClickListener(this, 4));
                    alertDialog5.show();
                }
            }

            // Referrer check
            InstallReferrerClient referrerClient = InstallReferrerClient.newBuilder(this).build();
            InstallReferrerCallback onInstallReferrerSetupFinishedListener = new InstallReferrerCallback();
            referrerClient.startConnection(onInstallReferrerSetupFinishedListener);
            // apply updates the in-memory preferences at once and writes to disk in the
            // background, so a later read in this process already sees false.
            getSharedPreferences("PREFERENCE", Context.MODE_PRIVATE).edit().putBoolean("isFirstRun", false).apply();
        }

        // 11. Register the back-press callback
        getOnBackPressedDispatcher().addCallback(this, new ExitBackPressedCallback(this));
    }

    @Override
    public final void onDestroy() {
        // bannerAdView stays null until loadBannerAd runs, which is why this method, onPause and
        // onResume all check it first.
        if (this.bannerAdView != null) {
            this.bannerAdView.destroy();
        }
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        if (this.bannerAdView != null) {
            this.bannerAdView.pause();
        }
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        NotificationManager notificationManager = DataService.notificationManager;
        this.updateThread.setName("started");
        // Requests a new interstitial on every resume while none is held, for example after an
        // earlier load failed.
        if (this.interstitialAd == null) {
            AdRequest build = new AdRequest.Builder().build();
            InterstitialAd.load(this, getString(R.string.Fullscreen), build, new InterstitialLoadCallback(this));
        }
        // A finished thread is replaced with a new thread and a new BackgroundTask, since a Thread
        // object cannot be started twice.
        if (!this.updateThread.isAlive()) {
            this.updateThread = new Thread(new BackgroundTask(this, 25));
            this.updateThread.setName("started");
            this.updateThread.start();
        }
        if (this.bannerAdView != null) {
            this.bannerAdView.resume();
        }
    }

    @Override
    public void onClick(View view) {
        // With a connection, the counter starting at 0 makes the first tap take the ad branch and
        // set 2. The next two taps open the screen and count 2 to 1 to 0, and the fourth tap takes
        // the ad branch again. Taps without a connection leave the counter unchanged.
        if (view.getId() == R.id.liner_consumer) {
            if (NetworkUtils.isNetworkAvailable(this)) {
                if (this.adCounter == 0) {
                    // When the ad is shown, this branch starts no activity itself. What follows
                    // the ad is left to the content callback set on it.
                    if (this.interstitialAd != null) {
                        this.interstitialAd.show(MainActivity.this);
                        this.interstitialAd.setFullScreenContentCallback(new AdDismissListener(this, 1));
                    } else {
                        startActivity(new Intent(MainActivity.this, DataUsageActivity.class));
                    }
                    this.adCounter = 2;
                } else {
                    startActivity(new Intent(MainActivity.this, DataUsageActivity.class));
                    this.adCounter--;
                }
            } else {
                startActivity(new Intent(MainActivity.this, DataUsageActivity.class));
            }
        } else if (view.getId() == R.id.liner_speedtest) {
            // Uses the same gating and the same counter as the data-usage tap, so a tap here also
            // moves the next ad closer for either screen.
            if (NetworkUtils.isNetworkAvailable(this)) {
                if (this.adCounter == 0) {
                    if (this.interstitialAd != null) {
                        this.interstitialAd.show(MainActivity.this);
                        this.interstitialAd.setFullScreenContentCallback(new AdDismissListener(this, 0));
                    } else {
                        startActivity(new Intent(MainActivity.this, SpeedTestActivity.class));
                    }
                    this.adCounter = 2;
                } else {
                    startActivity(new Intent(MainActivity.this, SpeedTestActivity.class));
                    this.adCounter--;
                }
            } else {
                startActivity(new Intent(MainActivity.this, SpeedTestActivity.class));
            }
        } else if (view.getId() == R.id.img_setting) {
            startActivity(new Intent(MainActivity.this, SettingsActivity.class));
        } else if (view.getId() == R.id.layout_rate) {
            rateApp();
        } else if (view.getId() == R.id.layout_moreapps) {
            try {
                // If no installed app can handle the view intent, the exception becomes a toast
                // instead of a crash.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/dev?id=DEVELOPER_ID")));
            } catch (ActivityNotFoundException unused) {
                Toast.makeText(this, "You don't have Google Play installed", Toast.LENGTH_SHORT).show();
            }
        } else if (view.getId() == R.id.layout_shareapp) {
            try {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                // The shared text carries a store link built from the running package name.
                intent.putExtra(Intent.EXTRA_TEXT, "\nInternet Speed Meter Live\nThe #1 Tools Application\n\n" + ("https://play.google.com/store/apps/details?id=" + getPackageName()) + "\n");
                // Any failure while building or starting the chooser is swallowed, so the tap then
                // does nothing.
                startActivity(Intent.createChooser(intent, "choose one"));
            } catch (Exception unused2) {
            }
        } else {
            // Taps on any view not matched above end here with no action.
            if (view.getId() != R.id.layout_pp) {
                return;
            }
            // The dialog is not cancelable, so back presses and outside taps leave it open and
            // only the Agree button closes it. Without a connection, a toast is shown instead.
            if (NetworkUtils.isNetworkAvailable(this)) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("Privacy Policy");
                builder.setCancelable(false);
                WebView webView = new WebView(this);
                webView.loadUrl("https://docs.google.com/document/d/DOCUMENT_ID/edit?usp=sharing");
                webView.setWebViewClient(new WebViewRedirectClient(0));
                builder.setView(webView);
                builder.setPositiveButton("Agree", new DialogDismissListener(0));
                builder.show();
            } else {
                ToastHelper.make(this, "Check Internet Connection try again").show();
            }
        }
    }

    /**
     * Builds an anchored adaptive banner as wide as the current window, adds it to the container
     * and starts its ad request.
     */
    public final void loadBannerAd() {
        this.bannerAdView = new AdView(this);
        this.bannerAdView.setAdUnitId(getResources().getString(R.string.Banner));
        AdView adView = this.bannerAdView;
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();

        int adWidth;
        // From API 30 the current window bounds are used, so the width follows the app's own
        // window rather than the whole display.
        if (Build.VERSION.SDK_INT >= 30) {
            adWidth = getWindowManager().getCurrentWindowMetrics().getBounds().width();
        } else {
            adWidth = displayMetrics.widthPixels;
        }
        // The pixel width divided by density gives dp. For example, 1080 px at density 2.75 gives
        // 392.7, which the int cast cuts to 392 dp.
        adView.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (int) (((float) adWidth) / displayMetrics.density)));
        // loadBannerAd adds a new AdView on every call. It is reached only through the
        // adLoadStarted guard of MainLayoutListener, so the container holds one banner.
        this.adContainer.addView(this.bannerAdView);
        AdRequest adRequest = new AdRequest.Builder().build();
        this.bannerAdView.loadAd(adRequest);
    }

    /**
     * Reads today's Wi-Fi and mobile byte counters and writes each value, scaled to MB or GB, into
     * its gauge's titles.
     */
    public final void showDataUsage() {
        double d3 = 0.0d;
        double d2 = 0.0d;
        try {
            // Both counters are read as longs with a default of 0. Any exception, such as a value
            // stored under another type, is printed, and both sizes stay 0.0 and are shown in MB.
            SharedPreferences todaySharedPreferences = getSharedPreferences("todaydata", 0);
            // Dividing by 1048576 (1024 × 1024) turns bytes into MB.
            d3 = ((double) todaySharedPreferences.getLong("WIFI_DATA", 0L)) / 1048576.0d;
            d2 = ((double) todaySharedPreferences.getLong("MOBILE_DATA", 0L)) / 1048576.0d;
        } catch (Exception e) {
            e.printStackTrace();
        }
        double total = d3 + d2;
        ArrayList arrayList = new ArrayList();
        // Below 1024 MB the value stays in MB, and from 1024 up it is divided again into GB. For
        // example, 1610612736 bytes is 1536 MB, which shows as "1.5" with the bottom title " GB".
        if (d3 < 1024.0d) {
            arrayList.add(this.decimalFormat.format(d3));
            this.waveWifi.setBottomTitle(" MB");
        } else {
            arrayList.add(this.decimalFormat.format(d3 / 1024.0d));
            this.waveWifi.setBottomTitle(" GB");
        }
        if (d2 < 1024.0d) {
            arrayList.add(this.decimalFormat.format(d2));
            this.waveMobile.setBottomTitle(" MB");
        } else {
            arrayList.add(this.decimalFormat.format(d2 / 1024.0d));
            this.waveMobile.setBottomTitle(" GB");
        }
        // The combined figure keeps its unit inside the string, while each per-network value gets
        // its unit from the gauge's bottom title.
        if (total < 1024.0d) {
            arrayList.add(this.decimalFormat.format(total) + " MB");
        } else {
            arrayList.add(this.decimalFormat.format(total / 1024.0d) + " GB");
        }
        // The list order fixes the indexes: 0 is Wi-Fi, 1 is mobile and 2 is the total.
        String wifiText = (String) arrayList.get(0);
        String mobileText = (String) arrayList.get(1);
        String totalText = (String) arrayList.get(2);
        this.waveMobile.setCenterTitle(mobileText);
        this.waveWifi.setCenterTitle(wifiText);
    }

    /**
     * Opens the store page for the running package through a view intent. If no app can handle it,
     * a toast is shown instead.
     */
    public final void rateApp() {
        try {
            String str = "https://play.google.com/store/apps/details?id=" + getPackageName();
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            intent.setData(Uri.parse(str));
            startActivity(intent);
        } catch (ActivityNotFoundException unused) {
            // 0 is the value of Toast.LENGTH_SHORT.
            Toast.makeText(this, "You don't have Google Play installed", 0).show();
        }
    }

    /**
     * Static, and takes the activity explicitly. It needs appUpdateManager to be set already, and
     * the flow's outcome reaches onActivityResult under the same request code. updateType must be
     * one of the library's update types.
     */
    public static void startUpdate(MainActivity mainActivity, AppUpdateInfo updateInfo, int updateType) {
        try {
            AppUpdateOptions options = AppUpdateOptions.defaultOptions(updateType);
            // The update manager starts the flow of a given info at most once, and a type that is
            // not allowed does nothing.
            if (updateInfo != null) {
                mainActivity.appUpdateManager.startUpdateFlowForResult(updateInfo, mainActivity, options, 17300);
            }
        } catch (IntentSender.SendIntentException e) {
            e.printStackTrace();
        }
    }
}
