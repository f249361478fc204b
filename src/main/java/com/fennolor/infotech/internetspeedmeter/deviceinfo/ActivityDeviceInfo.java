/*
 * Builds a device dashboard: one shared view model loads device, app count, network, storage,
 * display, CPU, sensor, RAM and temperature data in coroutines, and LiveData observers tied to
 * this activity push each result into the bound views. A battery receiver and a main-thread
 * runnable are started in onResume and stopped in onPause, and the runnable is also removed in
 * onDestroy. An anchored adaptive banner sized to the current window width is built in onCreate
 * and then paused, resumed and destroyed along with the activity. Two static helpers read a CPU
 * core's maximum or current frequency from sysfs and fall back to 0.
 */
package com.fennolor.infotech.internetspeedmeter.deviceinfo;

import tasks.BatteryUpdateTask;

import theme.ThemeUtils;

import providers.ViewModelInitializer;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

import receivers.WifiStateReceiver;

import ads.AdsInitializer;
import ads.AdsInitCallback;

import listeners.BackClickListener;

import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.view.WindowMetrics;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelKt;

import com.fennolor.infotech.internetspeedmeter.R;
import com.fennolor.infotech.internetspeedmeter.utils.ArcProgress;
import com.fennolor.infotech.internetspeedmeter.utils.DonutProgress;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.BaseAdView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.rejowan.abv.ABV;

import viewmodel.LoadAppCountTask;
import viewmodel.LoadCpuTask;
import viewmodel.LoadDeviceInfoTask;
import viewmodel.LoadDisplayTask;
import viewmodel.LoadNetworkTask;
import viewmodel.LoadRamTask;
import viewmodel.LoadSensorTask;
import viewmodel.LoadStorageTask;
import viewmodel.LoadTemperatureTask;
import viewmodel.DeviceInfoViewModel;

import observers.ObserverCallback;
import observers.ObserverWrapper;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Intrinsics;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.List;

public final class ActivityDeviceInfo extends AppCompatActivity {
    /**
     * Holds the Kotlin Lazy made in the constructor; it is typed as Object, so every read goes
     * through the cast in getViewModel.
     */
    public final Object viewModelLazy;
    public ImageView headerIcon;
    public TextView headerTitle;
    public TextView headerSubtitle;
    public MaterialButton backButton;
    public TextView storageText;
    public ImageView storageIcon;
    public TextView ramText;
    public ArcProgress cpuArcProgress;
    public DonutProgress ramDonutProgress;
    public TextView ramUsageText;
    public TextView appCountText;
    public LinearProgressIndicator batteryProgress;
    public TextView networkText;
    public TextView temperatureText;
    public ArcProgress storageArcProgress;
    public TextView uptimeText;
    /**
     * Main-looper handler assigned in onCreate; onResume, onPause and onDestroy all dereference it
     * and throw if onCreate has not set it.
     */
    public Handler handler;
    public BatteryUpdateTask uptimeRunnable;
    public TextView sensorText;
    public ABV chartView;

    /**
     * Built once in the constructor so that unregisterReceiver in onPause receives the same
     * instance that was registered.
     */
    public final WifiStateReceiver batteryReceiver;
    public AdView bannerAd;
    public FrameLayout adContainer;

    /**
     * The first call runs the initializer and caches the result, and later calls return that same
     * view model. LazyThreadSafetyMode.NONE means there is no locking, so calls must stay on one
     * thread; here that is the main thread, through lifecycle methods.
     */
    public final DeviceInfoViewModel getViewModel() {
        DeviceInfoViewModel value = ((Lazy<DeviceInfoViewModel>) viewModelLazy).getValue();
        return value;
    }

    /**
     * The view model is not created here; it is created on the first getViewModel call in
     * onCreate.
     */
    public ActivityDeviceInfo() {

        viewModelLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE,
                new ViewModelInitializer(this, 11));
        batteryReceiver = new WifiStateReceiver(this, 2);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_info);

        getWindow().setStatusBarColor(ThemeUtils.getThemeColor(3, this));
        if (Build.VERSION.SDK_INT >= 27) {
            getWindow().setNavigationBarColor(ThemeUtils.getThemeColor(3, this));
        }

        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.liner_action_bar);
        // findViewById returns null when the layout lacks this id; the code then throws
        // UninitializedPropertyAccessException naming the view.
        if (linearLayout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("liner_action_bar");
            throw null;
        }
        linearLayout.setBackgroundColor(ThemeUtils.getThemeColor(3, this));



        AdsInitializer.initialize(this, new AdsInitCallback());
        AdsInitializer.registerApplication(getApplication());

        // Each loader runs in the view model scope, and EmptyCoroutineContext adds nothing to that
        // scope's context, so the job is cancelled when the view model is cleared. Results come
        // back through LiveData, which hands the latest value to an observer when it becomes
        // active, so starting loaders before the observers below are attached loses nothing.
        DeviceInfoViewModel viewModel = getViewModel();
        // getClass() only dereferences the instance, so a null view model fails here with
        // NullPointerException.
        viewModel.getClass();
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadDeviceInfoTask(viewModel, null));

        DeviceInfoViewModel viewModel2 = getViewModel();
        viewModel2.getClass();
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel2), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadAppCountTask(viewModel2, null));

        DeviceInfoViewModel viewModel3 = getViewModel();
        viewModel3.getClass();
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel3), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadNetworkTask(viewModel3, null));

        DeviceInfoViewModel viewModel4 = getViewModel();
        viewModel4.getClass();
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel4), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadStorageTask(viewModel4, null));

        // The display is chosen by API level because Context.getDisplay exists only from API 30;
        // older versions ask the WindowManager for its default display. The chosen Display is
        // passed to the display loader.
        Display display;
        if (Build.VERSION.SDK_INT >= 30) {
            display = getDisplay();
        } else {
            Object systemService = getSystemService("window");
            Intrinsics.checkNotNull(systemService);
            display = ((WindowManager) systemService).getDefaultDisplay();
        }

        DeviceInfoViewModel viewModel6 = getViewModel();
        viewModel6.getClass();
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel6), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadDisplayTask(viewModel6, display, null));
        DeviceInfoViewModel viewModel7 = getViewModel();
        viewModel7.getClass();
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel7), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadCpuTask(viewModel7, null));

        DeviceInfoViewModel viewModel8 = getViewModel();
        viewModel8.getClass();
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel8), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadSensorTask(viewModel8, null));

        DeviceInfoViewModel viewModel9 = getViewModel();
        viewModel9.getClass();
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel9), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadRamTask(viewModel9, null));

        DeviceInfoViewModel viewModel10 = getViewModel();
        viewModel10.getClass();
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel10), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadTemperatureTask(viewModel10, null));

        // These fields are read further down (backButton for the click handler, appCountText for
        // the package count, adContainer for the banner), so the lookups must stay before those
        // steps.
        backButton =  findViewById(R.id.btn_back);
        adContainer =  findViewById(R.id.ad_view_container);

        headerIcon =  findViewById(R.id.header_icon);

        headerTitle =  findViewById(R.id.header_title);

        headerSubtitle =  findViewById(R.id.header_subtitle);

        storageText =  findViewById(R.id.storage);
        storageIcon =  findViewById(R.id.device_icon);

        ramText =  findViewById(R.id.ram_text);
        cpuArcProgress =  findViewById(R.id.cpu_arc_progress);
        TextView cpuLabel = (TextView) findViewById(R.id.cpu_label);
        ramDonutProgress = (DonutProgress) findViewById(R.id.ram_donut_progress);

        ramUsageText = (TextView) findViewById(R.id.ram_usage_text);
        appCountText =  findViewById(R.id.apps_count);

        batteryProgress =  findViewById(R.id.battery_progress);

        networkText =  findViewById(R.id.network_text);

        temperatureText =  findViewById(R.id.temperature_text);

        storageArcProgress =  findViewById(R.id.storage_arc_progress);
        uptimeText =  findViewById(R.id.uptime_text);
        sensorText =  findViewById(R.id.sensor_text);
        // checkNotNullParameter throws if the layout has no data_speed_chart view, so this path
        // never stores null in chartView.
        ABV chart = (ABV) findViewById(R.id.data_speed_chart);
        Intrinsics.checkNotNullParameter(chart, "<set-?>");
        this.chartView = chart;

        // Tied to the main looper, so the posted runnable runs on the UI thread; it is first
        // posted in onResume, not here.
        handler = new Handler(Looper.getMainLooper());
        uptimeRunnable = new BatteryUpdateTask(this, 24);

        View view = this.backButton;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("btn_back");
            throw null;
        }
        view.setOnClickListener(new BackClickListener(this, 3));


        // Because this activity is the LifecycleOwner, updates arrive only while it is at least
        // started, and the observers are removed on destroy. Each ObserverCallback gets its own
        // index, and memoryInfo feeds two of them, indices 1 and 3.
        LiveData liveData = getViewModel().deviceInfo;
        ObserverCallback observer = new ObserverCallback(this, 0);
        liveData.observe(this, new ObserverWrapper(0, observer));

        LiveData liveData1 = getViewModel().memoryInfo;
        ObserverCallback observer1 = new ObserverCallback(this, 1);
        liveData1.observe(this, new ObserverWrapper(0, observer1));


        LiveData liveData2 = getViewModel().storageInfo;
        ObserverCallback observer2 = new ObserverCallback(this, 2);
        liveData2.observe(this, new ObserverWrapper(0, observer2));


        LiveData liveData3 = getViewModel().memoryInfo;
        ObserverCallback observer3 = new ObserverCallback(this, 3);
        liveData3.observe(this, new ObserverWrapper(0, observer3));


        LiveData liveData4 = getViewModel().batteryInfo;
        ObserverCallback observer4 = new ObserverCallback(this, 4);
        liveData4.observe(this, new ObserverWrapper(0, observer4));


        LiveData liveData5 = getViewModel().cpuInfo;
        ObserverCallback observer5 = new ObserverCallback(this, 5);
        liveData5.observe(this, new ObserverWrapper(0, observer5));

        // From API 30 the list holds only packages
        // visible to this app, so the count can be lower than what is installed. Example: 152
        // entries shows "152 Total".
        List installedPackages = getPackageManager().getInstalledPackages(PackageManager.GET_META_DATA);
        Intrinsics.checkNotNullExpressionValue(installedPackages, "getInstalledPackages(...)");
        // appCountText was bound above, so the else branch runs only when the layout has no
        // apps_count view.
        TextView textView = appCountText;
        if (textView != null) {
            textView.setText(installedPackages.size() + " Total");
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("appCount");
            throw null;
        }
        // ACTION_BATTERY_CHANGED is a sticky broadcast, so the receiver gets the current battery
        // state as soon as it is registered.
        IntentFilter intentFilter = new IntentFilter("android.intent.action.BATTERY_CHANGED");
        registerReceiver(batteryReceiver, intentFilter);
        AdView adView = new AdView(this);
        String string = getString(R.string.Banner);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        adView.setAdUnitId(string);
        Resources resources = getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        int i;
        // From API 30 the width comes from the current window metrics, which follow the window's
        // actual size; older versions use the display width in pixels.
        if (Build.VERSION.SDK_INT >= 30) {
            WindowMetrics currentWindowMetrics = getWindowManager().getCurrentWindowMetrics();
            Intrinsics.checkNotNullExpressionValue(currentWindowMetrics, "getCurrentWindowMetrics(...)");
            i = currentWindowMetrics.getBounds().width();
        } else {
            i = displayMetrics.widthPixels;
        }
        // The adaptive size API takes a width in dp, so pixels are divided by density and
        // truncated. A 1080 px window at density 2.75 gives 392.7, which is passed as 392.
        AdSize currentOrientationAnchoredAdaptiveBannerAdSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (int) (i / displayMetrics.density));
        Intrinsics.checkNotNullExpressionValue(currentOrientationAnchoredAdaptiveBannerAdSize, "getCurrentOrientationAnc\u2026AdaptiveBannerAdSize(...)");
        adView.setAdSize(currentOrientationAnchoredAdaptiveBannerAdSize);
        this.bannerAd = adView;
        FrameLayout frameLayout = this.adContainer;
        if (frameLayout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("ad_view_container");
            throw null;
        }
        // The banner is placed in its container before loading, so it already has a parent when
        // the ad arrives.
        frameLayout.addView(adView);
        Bundle bundle = new Bundle();
        // The bundle is sent as an AdMob adapter network extra with collapsible set to bottom,
        // which AdMob reads for collapsible banners.
        bundle.putString("collapsible", "bottom");
        AdRequest build = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, bundle).build();
        Intrinsics.checkNotNullExpressionValue(build, "build(...)");
        adView.loadAd(build);

    }

    /**
     * Removing callbacks stops a pending post of the runnable from running after destroy. bannerAd
     * is null only if onCreate stopped before building it.
     */
    @Override
    public final void onDestroy() {
        Handler handler = this.handler;
        if (handler == null) {
            Intrinsics.throwUninitializedPropertyAccessException("handler");
            throw null;
        }
        BatteryUpdateTask runnable = this.uptimeRunnable;
        if (runnable == null) {
            Intrinsics.throwUninitializedPropertyAccessException("uptimeRunnable");
            throw null;
        }
        handler.removeCallbacks(runnable);
        BaseAdView adView = this.bannerAd;
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Undoes onResume: the receiver is unregistered, the runnable removed and the banner paused,
     * so no battery updates or handler work run while the activity is not in the foreground.
     */
    @Override
    public final void onPause() {
        // unregisterReceiver throws IllegalArgumentException for an instance that is not
        // registered, so this relies on the matching registration.
        unregisterReceiver(batteryReceiver);
        Handler handler = this.handler;
        if (handler == null) {
            Intrinsics.throwUninitializedPropertyAccessException("handler");
            throw null;
        }
        BatteryUpdateTask runnable = this.uptimeRunnable;
        if (runnable == null) {
            Intrinsics.throwUninitializedPropertyAccessException("uptimeRunnable");
            throw null;
        }
        handler.removeCallbacks(runnable);
        BaseAdView adView = this.bannerAd;
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    /**
     * Each resume registers the battery receiver and posts the runnable once; the post runs it
     * soon on the main looper, and any repetition depends on the runnable itself.
     */
    @Override
    public final void onResume() {
        super.onResume();
        IntentFilter intentFilter = new IntentFilter("android.intent.action.BATTERY_CHANGED");
        registerReceiver(batteryReceiver, intentFilter);
        Handler handler = this.handler;
        if (handler == null) {
            Intrinsics.throwUninitializedPropertyAccessException("handler");
            throw null;
        }
        BatteryUpdateTask runnable = this.uptimeRunnable;
        if (runnable == null) {
            Intrinsics.throwUninitializedPropertyAccessException("uptimeRunnable");
            throw null;
        }
        handler.post(runnable);
        BaseAdView adView = this.bannerAd;
        if (adView != null) {
            adView.resume();
        }
    }
    // Reads the maximum frequency of the given CPU core from sysfs; 0 if it cannot be read
    public static long readCpuMaxFreq(int i) {
        // The result starts at 0 and the catch returns it, so a missing file, an empty file or
        // non-numeric text gives 0.
        long parseLong = 0L;
        try {
            // For i = 2 this reads /sys/devices/system/cpu/cpu2/cpufreq/cpuinfo_max_freq, one line
            // in kHz; a line such as 2016000 is returned as 2016000.
            String str = "/sys/devices/system/cpu/cpu" + i + "/cpufreq/cpuinfo_max_freq";
            // try-with-resources closes the reader on every path; if closing throws after parsing,
            // the catch returns the value already parsed.
            try (BufferedReader bufferedReader = new BufferedReader(new FileReader(str))) {
                String readLine = bufferedReader.readLine();
                // An empty file makes readLine return null, checkNotNull then throws, and the
                // catch returns 0.
                Intrinsics.checkNotNull(readLine);
                parseLong = Long.parseLong(readLine);
            }
            return parseLong;
        } catch (Exception e) {
            e.printStackTrace();
            return parseLong;
        }
    }
    // Reads the current frequency of the given CPU core from sysfs; 0 if it cannot be read
    public static long readCpuCurFreq(int i) {
        // Works like readCpuMaxFreq but reads scaling_cur_freq, the frequency the core is running
        // at now, also in kHz; a reading of 1200000 means 1.2 GHz.
        long parseLong = 0L;
        try {
            String str = "/sys/devices/system/cpu/cpu" + i + "/cpufreq/scaling_cur_freq";
            try (BufferedReader bufferedReader = new BufferedReader(new FileReader(str))) {
                String readLine = bufferedReader.readLine();
                // A null line fails here, and a non-numeric line fails in parseLong; both end in
                // the catch with 0.
                Intrinsics.checkNotNull(readLine);
                parseLong = Long.parseLong(readLine);
            }
            return parseLong;
        } catch (Exception e) {
            e.printStackTrace();
            return parseLong;
        }
    }
}
