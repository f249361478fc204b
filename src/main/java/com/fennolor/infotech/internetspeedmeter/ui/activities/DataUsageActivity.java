/*
 * Shows stored Wi-Fi and mobile data usage, read from the "todaydata" and "monthdata" shared
 * preferences, as 30 list rows for today and the 29 days before it, with Wi-Fi and mobile totals
 * above the list. onCreate binds the views, places the g_2 banner, builds the rows through
 * loadMonthData, shows the totals with updateTotals, removes old month records and starts a
 * UsageUpdateTask thread. loadMonthData calls loadTodayData for the first row and resets and
 * refills totalWifiData and totalMobileData on the way. Byte counts become megabytes and are
 * printed as MB or GB by formatUsageSizes. The thread's name is switched between "started" and
 * "stopped" in onResume and onPause, and a new thread is started on resume if the old one has
 * ended.
 */
package com.fennolor.infotech.internetspeedmeter.ui.activities;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fennolor.infotech.internetspeedmeter.R;
import com.fennolor.infotech.internetspeedmeter.services.DataService;

import listeners.DialogDismissListener;
import listeners.ResetConfirmListener;
import listeners.UsageUpdateTask;

import models.DataUsageRow;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONObject;

import s3.e_2;
import s3.f_2;
import s3.g_2;

import androidx.core.content.ContextCompat;

public class DataUsageActivity extends AppCompatActivity {
    /**
     * Created in onCreate and added to adContainer; onPause, onResume and onDestroy each call one
     * of its methods behind a null check.
     */
    public g_2 bannerAd;
    public ViewGroup adContainer;
    public static final int ZERO = 0;
    /**
     * Rows shown by MyDataAdapter, newest first: index 0 is the "Today" row, then one row per
     * earlier day.
     */
    public ArrayList dataRows;
    @BindView(R.id.rv_data_usage)
    public RecyclerView rv_data_usage;
    @BindView(R.id.txt_w_total)
    public TextView txt_w_total;
    @BindView(R.id.txt_m_total)
    public TextView txt_m_total;
    /**
     * Formats dates as day/month/year; these strings are the keys of the "monthdata" preferences,
     * so a different pattern would stop stored records from being found.
     */
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
    /**
     * Keeps at most two decimals and drops trailing zeros, e.g. 1.50 prints as "1.5" and 2.0 as
     * "2".
     */
    public final DecimalFormat decimalFormat = new DecimalFormat("#.##");
    public Handler handler = new Handler();
    /**
     * Today's Wi-Fi and mobile megabytes seen by the previous loadTodayData call, so that only the
     * growth since then is added to the totals.
     */
    public double lastWifiData = 0;
    public double lastMobileData = 0;
    public String todayDate = null;


    /**
     * Megabyte sums over the 30 shown days; loadMonthData zeroes them before summing again.
     */
    public double totalMobileData;
    public double totalWifiData;
    public MyDataAdapter adapter;
    /**
     * Thread running UsageUpdateTask for this activity; replaced when onResume finds it no longer
     * alive.
     */
    public Thread usageThread;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_datausage);
        // Must run before rv_data_usage, txt_w_total and txt_m_total are used, since they stay
        // null until bound.
        ButterKnife.bind(this);
        adContainer = findViewById(R.id.linearAdsBanner);
        bannerAd = new g_2(this);
        bannerAd.setAdUnitId(getString(R.string.Banner));
        adContainer.addView(bannerAd);
        e_2 adRequest = new e_2(new e_2.a_2());
        f_2 adSize = getAdSize();
        bannerAd.setAdSize(adSize);
        bannerAd.b(adRequest);
        rv_data_usage.setHasFixedSize(true);
        // A change duration of zero turns off the change animation when existing rows are
        // refreshed.
        Objects.requireNonNull(rv_data_usage.getItemAnimator()).setChangeDuration(0L);
        rv_data_usage.setLayoutManager(new LinearLayoutManager(this));
        // loadMonthData also fills totalWifiData and totalMobileData, so updateTotals has to run
        // after it.
        dataRows = (ArrayList) loadMonthData();
        if (dataRows.size() > 0) {
            adapter = new MyDataAdapter();
            rv_data_usage.setAdapter(adapter);
        }
        updateTotals(); // process for getting current output on basis of ui
        // removing non needed record from shared preference
        SharedPreferences preferences = getSharedPreferences("monthdata", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // Offsets 1 - i run from -39 to -999 days, so records 39 to 999 days old are removed;
        // loadMonthData reads only offsets 0 to -29, so records 30 to 38 days old stay stored but
        // are not shown.
        for (int i = 40; i <= 1000; i++) {
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.DAY_OF_MONTH, 1 - i);
            String date = dateFormat.format(calendar.getTime());
            if (preferences.contains(date)) {
                editor.remove(date);
            }
        }
        // apply writes all the queued removals at once, asynchronously, after the loop.
        editor.apply();
        startUsageThread();
    }

    private f_2 getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Converts pixels to density-independent width, e.g. 1080 px at density 2.75 gives 392.7,
        // truncated to 392.
        int adWidth = (int) (widthPixels / density);
        return f_2.a(this, adWidth);

    }

    /**
     * Returns three strings in the order Wi-Fi, mobile, total. Inputs are megabytes: values under
     * 1024 print as MB, from 1024 up they are divided by 1024 and print as GB, e.g. 1536 gives
     * "1.5 GB" and 700.5 gives "700.5 MB".
     */
    public final List<String> formatUsageSizes(double wifiValue, double mobileValue, double totalValue) {
        List<String> list = new ArrayList<>();
        list.add((wifiValue < 1024) ? decimalFormat.format(wifiValue) + " MB" : decimalFormat.format(wifiValue / 1024) + " GB");
        list.add((mobileValue < 1024) ? decimalFormat.format(mobileValue) + " MB" : decimalFormat.format(mobileValue / 1024) + " GB");
        list.add((totalValue < 1024) ? decimalFormat.format(totalValue) + " MB" : decimalFormat.format(totalValue / 1024) + " GB");
        return list;
    }

    /**
     * Each call creates a new thread and replaces the reference in usageThread; the name starts as
     * "started".
     */
    public final void startUsageThread() {
        usageThread = new Thread(new UsageUpdateTask(this));
        usageThread.setName("started");
        usageThread.start();
    }


    //method for loading data of today
    public final DataUsageRow loadTodayData() {
        double wifiTrafficValue = 0;
        double mobileTrafficValue = 0;
        Calendar calendar = Calendar.getInstance();
        // Also stores today's date string in the todayDate field.
        todayDate = dateFormat.format(calendar.getTime());

        try {
            SharedPreferences preferences = getSharedPreferences("todaydata", Context.MODE_PRIVATE);
            // Stored values are bytes; dividing by 1,048,576 (1024 × 1024) gives megabytes, e.g.
            // 524,288,000 bytes becomes 500 MB. If a read throws, both values stay 0.
            wifiTrafficValue = (double) preferences.getLong("WIFI_DATA", 0) / 1.048576E06;
            mobileTrafficValue = (double) preferences.getLong("MOBILE_DATA", 0) / 1.048576E06;
        } catch (Exception e) {
            e.printStackTrace();
        }
        List<String> items = formatUsageSizes(wifiTrafficValue, mobileTrafficValue, wifiTrafficValue + mobileTrafficValue);
        // Adds only the growth since the last call: right after loadMonthData zeroes lastWifiData
        // the whole of today's value is added, and a later read of 12.5 MB after 10 MB adds 2.5. A
        // value below the last one lowers the total.
        totalWifiData += wifiTrafficValue - lastWifiData;
        totalMobileData += mobileTrafficValue - lastMobileData;
        lastWifiData = wifiTrafficValue;
        lastMobileData = mobileTrafficValue;


        DataUsageRow dataUsageRow = new DataUsageRow();
        // The first row is labelled "Today" rather than with a date string.
        dataUsageRow.date = "Today";
        dataUsageRow.wifiData = items.get(0);
        dataUsageRow.mobileData = items.get(1);
        String test = items.get(2);
        return dataUsageRow;
    }

    /**
     * Displays the current totalWifiData and totalMobileData; call it again whenever loadMonthData
     * or loadTodayData has changed them.
     */
    public final void updateTotals() {
        double totalData = totalWifiData + totalMobileData;
        List<String> items = formatUsageSizes(totalWifiData, totalMobileData, totalData);
        txt_w_total.setText(items.get(0));
        txt_m_total.setText(items.get(1));
    }

    /**
     * Wired to img_back by DataUsageActivity_ViewBinding; runs the default back action.
     */
    @OnClick(R.id.img_back)
    public void OnBackClick() {
        super.onBackPressed();
    }

    // reset the data usage
    @OnClick(R.id.img_reset)
    public void OnResetClick() {

        // The dialog closes with the back key but not by a touch outside it. The OK button gets a
        // ResetConfirmListener with both checkboxes, the dialog and the error views; cancel gets a
        // DialogDismissListener for the dialog.
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_reset_stats);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);

        TextView message = dialog.findViewById(R.id.txtMessage);
        CheckBox chkMobile = dialog.findViewById(R.id.chkMobile);
        CheckBox chkWifi = dialog.findViewById(R.id.chkWifi);
        LinearLayout linearErr = dialog.findViewById(R.id.liner_error);
        TextView txtErr = dialog.findViewById(R.id.txt_error);
        Button button_ok = dialog.findViewById(R.id.positiveButton);
        Button button_cancel = dialog.findViewById(R.id.negativeButton);

        message.setText(getResources().getString(R.string.reset_conten));
        button_ok.setOnClickListener(new ResetConfirmListener(this, chkMobile, chkWifi, dialog, linearErr, txtErr));
        button_cancel.setOnClickListener(new DialogDismissListener(dialog));
        dialog.show();
    }


    @Override
    public final void onDestroy() {
        if (bannerAd != null)
            bannerAd.a();
        super.onDestroy();
        Log.e("astatus", "onDestroy");
    }

    @Override
    public final void onPause() {
        // usageThread is set in onCreate, so it exists here; its name becomes "stopped" after the
        // banner and the superclass are paused.
        if (bannerAd != null)
            bannerAd.c();
        super.onPause();
        usageThread.setName("stopped");
        Log.e("astatus", "onPause");
    }


    @Override
    public final void onResume() {
        super.onResume();
        // Sets DataService's static isActivityResumed flag to true on each resume.
        DataService.isActivityResumed = true;
        usageThread.setName("started");
        Log.e("astatus", "onResume");
        Log.e("astatus", usageThread.getState().toString());
        // A finished Java thread cannot be started again, so a new one is created; while the old
        // one is alive only its name changes back to "started".
        if (!usageThread.isAlive()) {
            startUsageThread();
        }
        if (bannerAd != null)
            bannerAd.d();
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

    /**
     * this is the method to read month data of 30 days to show in recylerview
     */

    public final List<DataUsageRow> loadMonthData() {
        double wifiTrafficValue;
        double mobileTrafficValue;
        ArrayList<DataUsageRow> dataRows = new ArrayList<>();

        // Resetting here keeps repeated calls from adding onto earlier sums, and makes the first
        // loadTodayData call add all of today's usage.
        totalWifiData = 0;
        totalMobileData = 0;
        lastWifiData = 0;
        lastMobileData = 0;

        SharedPreferences preferences = getSharedPreferences("monthdata", Context.MODE_PRIVATE);

        // i = 1 is today; i from 2 to 30 maps to offsets -1 to -29 days, e.g. i = 2 is yesterday.
        // Each pass adds one row, so the list always holds 30 rows.
        for (int i = 1; i <= 30; i++) {
            DataUsageRow dataUsageRow;
            // for inserting data to list

            if (i == 1) {
                // today date
                dataUsageRow = loadTodayData();

            } else {
                // other month date
                Calendar calendar = Calendar.getInstance();
                calendar.add(Calendar.DAY_OF_MONTH, 1 - i);
                String date = dateFormat.format(calendar.getTime());
                List<String> Items = new ArrayList<>();
                // A day with no record shows zero and adds nothing to the totals.
                if (preferences.contains(date)) {
                    String json = preferences.getString(date, null);
                    try {
                        // Each record is a JSON object whose WIFI_DATA and MOBILE_DATA hold byte
                        // counts read as longs; bad JSON, a missing key or non-numeric text throws
                        // and goes to the catch.
                        JSONObject jsonObject = new JSONObject(json);
                        String wifiData = jsonObject.getString("WIFI_DATA");
                        String mobileData = jsonObject.getString("MOBILE_DATA");

                        wifiTrafficValue = (double) Long.parseLong(wifiData) / 1.048576E06;
                        mobileTrafficValue = (double) Long.parseLong(mobileData) / 1.048576E06;

                        Items = formatUsageSizes(wifiTrafficValue, mobileTrafficValue, wifiTrafficValue + mobileTrafficValue);
                        // Both values have parsed by this point, so the totals grow only for a
                        // record that parses fully.
                        totalWifiData += wifiTrafficValue;
                        totalMobileData += mobileTrafficValue;

                    } catch (Exception e) {
                        e.printStackTrace();
                        // A record that does not parse shows as "0 MB".
                        Items = formatUsageSizes(ZERO, ZERO, ZERO);
                    }
                } else {
                    Items = formatUsageSizes(ZERO, ZERO, ZERO);

                }
                dataUsageRow = new DataUsageRow();
                dataUsageRow.date = date;
                dataUsageRow.wifiData = Items.get(0);
                dataUsageRow.mobileData = Items.get(1);
                String test = Items.get(2);
            }
            dataRows.add(dataUsageRow);
        }

        return dataRows;
    }


    /**
     * Reads the activity's dataRows directly; a change to that list shows only after the adapter
     * is notified.
     */
    public final class MyDataAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public final int getItemCount() {
            return dataRows.size();
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {

            // The cast holds because onCreateViewHolder creates only this ViewHolder type.
            ViewHolder holder = (ViewHolder) viewHolder;

            // checking the row count for even odd record
            if (position % 2 == 0) {
                // Position 0, the "Today" row, is white; the rows then alternate with
                // primary_lighter.
                holder.liner_item.setBackgroundColor(ContextCompat.getColor(DataUsageActivity.this, R.color.white));
            } else {
                holder.liner_item.setBackgroundColor(ContextCompat.getColor(DataUsageActivity.this, R.color.primary_lighter));
            }

            DataUsageRow row = (DataUsageRow) dataRows.get(position);
            holder.txt_date.setText(row.date);
            holder.txt_m_data.setText(row.mobileData);
            holder.txt_w_data.setText(row.wifiData);

        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView attaches the row view itself.
            View view = LayoutInflater.from(DataUsageActivity.this).inflate(R.layout.item_list, parent, false);
            return new ViewHolder(view);

        }

        /**
         * Its fields are filled by DataUsageActivity$MyDataAdapter$ViewHolder_ViewBinding when
         * ButterKnife.bind runs in the constructor.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.txt_w_data)
            public TextView txt_w_data;
            @BindView(R.id.txt_m_data)
            public TextView txt_m_data;
            @BindView(R.id.txt_date)
            public TextView txt_date;
            @BindView(R.id.liner_item)
            public LinearLayout liner_item;

            public ViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }
        }
    }
}
