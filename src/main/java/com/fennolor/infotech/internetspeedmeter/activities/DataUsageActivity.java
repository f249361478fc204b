/*
 * Shows a 30-day list of Wi-Fi and mobile data use, with totals, read from two SharedPreferences
 * files. "todaydata" holds today's byte counters as longs, and "monthdata" holds one JSON string
 * per earlier day, keyed by a dd/MM/yyyy date. onCreate builds the list with loadMonthlyData,
 * which resets and then fills the running totals, and shows those totals with updateTotals. It
 * then deletes old day keys and starts a BackgroundTask thread. onResume starts a new thread if
 * the previous one has ended, and onPause renames the current thread "stopped".
 */
package com.fennolor.infotech.internetspeedmeter.activities;

import callbacks.BackgroundTask;

import android.app.NotificationManager;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import model.UsageItem;
import app.speedtest.ui.DataUsageAdapter;
import app.speedtest.ui.DataUsageButtonListener;

import com.fennolor.infotech.internetspeedmeter.R;
import com.fennolor.infotech.internetspeedmeter.services.DataService;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONObject;

public class DataUsageActivity extends AppCompatActivity {
    public static final int ZERO_VALUE = 0;
    public Thread cThread;
    public AdView mAdView;
    public FrameLayout mBAdview;
    public RecyclerView recyclerView;
    public TextView txt_w_total;
    public TextView txt_m_total;
    public ImageView img_back, img_reset;
    public DataUsageAdapter dialerCallLogsAdapter;
    /**
     * Its output must match the date keys stored in "monthdata", or lookups by date miss.
     */
    public final SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
    /**
     * Keeps at most two decimals, e.g. 512.345 is shown as "512.35".
     */
    public final DecimalFormat df = new DecimalFormat("#.##");
    public final Handler uiHandler = new Handler();
    /**
     * download and upload hold today's Wi-Fi and mobile MB from the last loadTodayUsage call, so
     * the next call can add only the growth.
     */
    public double download = 0.0d;
    public double upload = 0.0d;
    /**
     * Despite the names, total_download sums Wi-Fi MB and total_upload sums mobile MB over the
     * whole list.
     */
    public double total_download = 0.0d;
    public double total_upload = 0.0d;
    public String Today_stamp = null;
    public ArrayList<UsageItem> usageList;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_datausage);

        mBAdview = findViewById(R.id.linearAdsBanner);

        mAdView = new AdView(this);
        mAdView.setAdUnitId(getResources().getString(R.string.Banner));
        // Adaptive banner height depends on the width in dp from getAdSize, so the size is set
        // before the view is added and loaded.
        mAdView.setAdSize(getAdSize());
        mBAdview.addView(mAdView);

        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        this.recyclerView = (RecyclerView) findViewById(R.id.rv_data_usage);
        this.txt_w_total = (TextView) findViewById(R.id.txt_w_total);
        this.txt_m_total = (TextView) findViewById(R.id.txt_m_total);
        this.img_back = (ImageView) findViewById(R.id.img_back);
        this.img_reset = (ImageView) findViewById(R.id.img_reset);
        this.img_back.setOnClickListener(new DataUsageButtonListener(this, ZERO_VALUE));
        this.img_reset.setOnClickListener(new DataUsageButtonListener(this, 1));
        this.recyclerView.setHasFixedSize(true);
        // Turns off change animations so rows rebound in place do not cross-fade; requireNonNull
        // throws if the list has no item animator.
        Objects.requireNonNull(this.recyclerView.getItemAnimator()).setChangeDuration(0);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        this.usageList = loadMonthlyData();
        // loadMonthlyData adds one item per loop pass, so the list here always holds 30 entries.
        if (this.usageList.size() > 0) {
            DataUsageAdapter dataUsageAdapter = new DataUsageAdapter(this);
            this.dialerCallLogsAdapter = dataUsageAdapter;
            this.recyclerView.setAdapter(dataUsageAdapter);
        }
        updateTotals();
        // Drop stored days older than the displayed range
        SharedPreferences prefs = getSharedPreferences("monthdata", ZERO_VALUE);
        SharedPreferences.Editor editor = prefs.edit();
        // i = 40 gives an offset of -39 days and i = 1000 gives -999, so keys from 39 to 999 days
        // back are removed. Days 30 to 38 back are not touched.
        for (int i = 40; i <= 1000; i++) {
            Calendar cal = Calendar.getInstance();
            // Field 5 is Calendar.DATE, so this moves the date back by i - 1 days.
            cal.add(5, 1 - i);
            String mDate = this.sdf.format(cal.getTime());
            if (prefs.contains(mDate)) {
                editor.remove(mDate);
            }
        }
        // All removals are queued on one editor and written together, asynchronously, by apply.
        editor.apply();
        this.cThread = new Thread(new BackgroundTask(this, 24));
        this.cThread.setName("started");
        this.cThread.start();
    }

    @Override
    public final void onDestroy() {
        if (this.mAdView != null) {
            this.mAdView.destroy();
        }
        super.onDestroy();
        Log.e("astatus", "onDestroy");
    }

    @Override
    public final void onResume() {
        super.onResume();
        NotificationManager notificationManager = DataService.notificationManager;
        this.cThread.setName("started");
        Log.e("astatus", "onResume");
        Log.e("astatus", this.cThread.getState().toString());
        // A Java thread can be started only once, so an ended thread is replaced by a new one
        // rather than restarted.
        if (!this.cThread.isAlive()) {
            this.cThread = new Thread(new BackgroundTask(this, 24));
            this.cThread.setName("started");
            this.cThread.start();
        }
        if (this.mAdView != null) {
            this.mAdView.resume();
        }
    }

    @Override
    public final void onPause() {
        if (this.mAdView != null) {
            this.mAdView.pause();
        }
        super.onPause();
        this.cThread.setName("stopped");
        Log.e("astatus", "onPause");
    }

    @Override
    public final void onStart() {
        super.onStart();
        Log.e("astatus", "onStart");
    }

    @Override
    public final void onStop() {
        super.onStop();
        Log.e("astatus", "onStop");
    }

    private AdSize getAdSize() {
        DisplayMetrics outMetrics = getResources().getDisplayMetrics();
        int widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        // Converts the width to dp. On API 30+ it uses the current window bounds, otherwise the
        // display width; e.g. 1080 px at density 2.75 gives 392 dp.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (int) ((Build.VERSION.SDK_INT >= 30 ? getWindowManager().getCurrentWindowMetrics().getBounds().width() : widthPixels) / density));
    }

    /**
     * Index 0 is today, taken from loadTodayUsage, and indices 1 to 29 are the days 1 to 29 back,
     * taken from "monthdata". Clearing all four accumulators first lets repeated calls rebuild the
     * totals instead of adding on top of them.
     */
    public final ArrayList<UsageItem> loadMonthlyData() {
        UsageItem data = null;
        ArrayList<UsageItem> list_data = new ArrayList<>();
        this.total_download = 0.0d;
        this.total_upload = 0.0d;
        this.download = 0.0d;
        this.upload = 0.0d;
        SharedPreferences prefs = getSharedPreferences("monthdata", ZERO_VALUE);
        for (int i = 1; i <= 30; i++) {
            if (i == 1) {
                list_data.add(loadTodayUsage());
            } else {
                Calendar cal = Calendar.getInstance();
                cal.add(5, 1 - i);
                String mDate = this.sdf.format(cal.getTime());
                List<String> obj = new ArrayList<>();
                if (prefs.contains(mDate)) {
                    String data_usage = prefs.getString(mDate, null);
                    try {
                        JSONObject json = new JSONObject(data_usage);
                        String wifi_usage = json.getString("WIFI_DATA");
                        String data_usage2 = json.getString("MOBILE_DATA");
                        // Stored values are bytes; two divisions by 1024 give MB, e.g. 5242880
                        // becomes 5.0.
                        double mobile1 = (((double) Long.parseLong(wifi_usage)) / 1024.0d) / 1024.0d;
                        double mobile2 = (((double) Long.parseLong(data_usage2)) / 1024.0d) / 1024.0d;
                        obj = formatUsage(mobile1, mobile2, mobile1 + mobile2);
                        this.total_download += mobile1;
                        this.total_upload += mobile2;
                    } catch (Exception e) {
                        e.printStackTrace();
                        // A day that does not parse shows zeros.
                        obj = formatUsage(0.0d, 0.0d, 0.0d);
                    }
                } else {
                    obj = formatUsage(0.0d, 0.0d, 0.0d);
                }
                data = new UsageItem();
                data.date = mDate;
                data.wifiUsage = (String) obj.get(ZERO_VALUE);
                data.mobileUsage = (String) obj.get(1);
                String mTotal = (String) obj.get(2);
                list_data.add(data);
            }
        }
        return list_data;
    }

    /**
     * Chooses the unit for each of the three values separately: below 1024 MB a value stays in MB,
     * otherwise it is divided into GB. For example, 1536 becomes "1.54 GB". The list is always in
     * the order Wi-Fi, mobile, total.
     */
    public final ArrayList<String> formatUsage(double wifi_u, double mobile_u, double total) {
        ArrayList<String> myusage = new ArrayList<>();
        if (wifi_u < 1024.0d) {
            myusage.add(this.df.format(wifi_u) + " MB");
        } else {
            myusage.add(this.df.format(wifi_u / 1024.0d) + " GB");
        }
        if (mobile_u < 1024.0d) {
            myusage.add(this.df.format(mobile_u) + " MB");
        } else {
            myusage.add(this.df.format(mobile_u / 1024.0d) + " GB");
        }
        if (total < 1024.0d) {
            myusage.add(this.df.format(total) + " MB");
        } else {
            myusage.add(this.df.format(total / 1024.0d) + " GB");
        }
        return myusage;
    }

    /**
     * Reads today's byte counters from "todaydata" and turns them into MB by dividing by 1048576
     * (1024 × 1024). It also records today's date in Today_stamp.
     */
    public final UsageItem loadTodayUsage() {
        Calendar cal = Calendar.getInstance();
        this.Today_stamp = this.sdf.format(cal.getTime());
        double wifiDataUsage = 0.0d;
        double wifiDataUsage2 = 0.0d;
        try {
            SharedPreferences prefs = getSharedPreferences("todaydata", ZERO_VALUE);
            // Note the swapped local names: wifiDataUsage2 holds the Wi-Fi value and wifiDataUsage
            // holds the mobile value.
            wifiDataUsage2 = ((double) prefs.getLong("WIFI_DATA", 0)) / 1048576.0d;
            wifiDataUsage = ((double) prefs.getLong("MOBILE_DATA", 0)) / 1048576.0d;
        } catch (Exception e) {
            e.printStackTrace();
        }
        ArrayList<String> data = formatUsage(wifiDataUsage2, wifiDataUsage, wifiDataUsage2 + wifiDataUsage);
        // Add only the growth since the last read to the totals
        this.total_download += wifiDataUsage2 - this.download;
        this.total_upload += wifiDataUsage - this.upload;
        this.download = wifiDataUsage2;
        this.upload = wifiDataUsage;
        UsageItem data2 = new UsageItem();
        data2.date = "Today";
        data2.wifiUsage = data.get(ZERO_VALUE);
        data2.mobileUsage = data.get(1);
        String mTotal = data.get(2);
        return data2;
    }

    /**
     * Shows only the first two formatted values, the Wi-Fi and mobile sums, each in its own MB or
     * GB unit.
     */
    public final void updateTotals() {
        ArrayList<String> data = formatUsage(this.total_download, this.total_upload, this.total_download + this.total_upload);
        this.txt_w_total.setText(data.get(ZERO_VALUE));
        this.txt_m_total.setText(data.get(1));
    }
}
