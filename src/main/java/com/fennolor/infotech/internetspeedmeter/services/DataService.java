/*
 * Keeps a live network speed notification and per-day Wi-Fi and mobile byte totals. onCreate
 * registers the notification channel, seeds the stored date and a zero-filled SpeedHistory, then
 * starts a thread running NotificationRunnable with this service. updateNotification does one
 * tick: it diffs the device-wide TrafficStats totals against the static TrafficCounters, shifts
 * the deltas into SpeedHistory, formats speed and usage text, draws the speed icon with
 * createSpeedIcon, then shows or removes the foreground notification. The same tick queries
 * NetworkStatsManager for today's usage and archives the previous day into the "monthdata"
 * preferences when the date changes. onDestroy and onTaskRemoved each arrange for the service to
 * be started again.
 */
package com.fennolor.infotech.internetspeedmeter.services;

import runnables.NotificationRunnable;

import foreground.ForegroundNotifier;

import utils.NetworkUtils;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.app.usage.NetworkStats;
import android.app.usage.NetworkStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Icon;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.TrafficStats;
import android.os.Build;
import android.os.IBinder;
import android.os.RemoteException;
import android.os.SystemClock;
import android.util.Log;

import com.fennolor.infotech.internetspeedmeter.activities.MainActivity;
import com.fennolor.infotech.internetspeedmeter.broadcastreceivers.SensorRestarterBroadcastReceiver;

import app.speedtest.ui.NetworkStatsHelper;

import traffic.TrafficCounters;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import stats.NetworkStatsQuery;
import stats.SpeedHistory;

import text.StringUtils;

import org.json.JSONObject;

public class DataService extends Service {
    /**
     * Static, so each updateNotification call reassigns it and it is shared process-wide.
     */
    public static NotificationManager notificationManager;
    /**
     * Static flag for the whole process, true from onCreate until onDestroy.
     */
    public static boolean serviceRunning;
    /**
     * Set by the other version's home and usage screens when they resume; nothing reads it.
     */
    public static boolean isActivityResumed;
    /**
     * The bitmap, canvas and both paints are rebuilt in every updateNotification call before
     * createSpeedIcon draws with them, so createSpeedIcon cannot run before the first update.
     */
    public Bitmap iconBitmap;
    public Canvas iconCanvas;
    public Paint primaryPaint;
    public Paint secondaryPaint;
    public NetworkStatsManager networkStatsManager;
    public Thread notificationThread;
    public NetworkStatsQuery trafficQuery;
    public boolean showOnLockScreen;
    /**
     * The format of the "today_date" value, which is also the key a finished day is archived under
     * in "monthdata". Changing it would stop the stored date from matching today and force a
     * rollover.
     */
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
    public final String channelId = "1001";
    public final String channelName = "MYCHANNEL";
    /**
     * After each update this holds two Longs: index 0 is the received-byte delta and index 1 is
     * the sent-byte delta.
     */
    public ArrayList byteDeltas;
    public final int notificationId = 1;

    @Override
    public final IBinder onBind(Intent intent) {
        // The service is only started, never bound, so a bindService call gets this exception.
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        Log.e("AAAAA", "OnCreate");
        serviceRunning = true;
        // "netstats" is the network stats system service. The manager is kept for the daily usage
        // queries in updateNotification.
        this.networkStatsManager = (NetworkStatsManager) getSystemService("netstats");

        if (Build.VERSION.SDK_INT >= 26) {
            NotificationChannel channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_LOW);
            channel.setShowBadge(false);
            ((NotificationManager) NetworkStatsHelper.getNotificationManager(this)).createNotificationChannel(channel);
        }
        // Mode 0 is private. The date is written only when missing, so a date left from an earlier
        // run survives and the first update can detect that a day has passed.
        SharedPreferences todaySaredPreferences = getSharedPreferences("todaydata", 0);
        if (!todaySaredPreferences.contains("today_date")) {
            SharedPreferences.Editor editor = todaySaredPreferences.edit();
            Calendar c = Calendar.getInstance();
            String datetoSave = this.dateFormat.format(c.getTime());
            editor.putString("today_date", datetoSave);
            editor.apply();
        }
        // The static flag stops a restarted service in the same process from adding another 300
        // zeros. updateNotification then removes one entry and adds one per tick, so each list
        // stays at 300 entries.
        if (!SpeedHistory.initialized) {
            Log.e("storeddata", "hello");
            SpeedHistory.initialized = true;
            for (int i = 0; i < 300; i++) {
                SpeedHistory.downloadHistory.add(0L);
                SpeedHistory.uploadHistory.add(0L);
            }
        }
        // onDestroy interrupts this thread, so the field must be set before the service can be
        // destroyed.
        NotificationRunnable notificationRunnable = new NotificationRunnable(this, 16);
        this.notificationThread = new Thread(notificationRunnable);
        this.notificationThread.setName("showNotification");
        this.notificationThread.start();
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        Log.e("AAAAA", "OnStartCommand");
        // 2 is START_NOT_STICKY: the system does not recreate the service on its own after killing
        // it, which leaves restarting to onTaskRemoved and the restart broadcast.
        return 2;
    }

    @Override
    public final void onTaskRemoved(Intent rootIntent) {
        Log.e("AAAAA", "OnTaskRemoved");
        // When the app's task is removed, this schedules the same service to be started again one
        // second later through AlarmManager.
        Intent restartServiceIntent = new Intent(getApplicationContext(), getClass());
        restartServiceIntent.setPackage(getPackageName());

        PendingIntent restartServicePendingIntent = null;
        // FLAG_IMMUTABLE exists only from API 23, so the pending intent is built only there.
        if (Build.VERSION.SDK_INT >= 23) {
            restartServicePendingIntent = PendingIntent.getService(getApplicationContext(), 0, restartServiceIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        }

        AlarmManager alarmManager = (AlarmManager) getApplicationContext().getSystemService(ALARM_SERVICE);
        // ELAPSED_REALTIME counts from boot and does not wake the device, so the restart can wait
        // until the device is awake.
        alarmManager.set(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + 1000, restartServicePendingIntent);

        super.onTaskRemoved(rootIntent);
    }

    @Override
    public final void onDestroy() {
        Log.e("AAAAA", "OnDestroy");
        // Cleared before the restart broadcast; the instance the receiver starts sets it to true
        // again in its own onCreate, so the interrupt is what ends this instance's loop.
        serviceRunning = false;
        this.notificationThread.interrupt();
        if (Build.VERSION.SDK_INT >= 26) {
            stopForeground(true);
        } else {
            stopSelf();
        }
        Log.i("Internet Speed Meter", "Service Force Restart");
        // This explicit broadcast reaches SensorRestarterBroadcastReceiver, which starts
        // DataService again.
        Intent intent = new Intent(getApplicationContext(), SensorRestarterBroadcastReceiver.class);
        sendBroadcast(intent);
        super.onDestroy();
    }

    /**
     * Each call treats the TrafficStats change since the previous call as the current rate. The
     * labels say per second, so the shown figure is a true per-second rate only when calls come
     * one second apart.
     */
    public final void updateNotification() {
        NetworkInfo activeNetwork = ((ConnectivityManager) getApplicationContext().getSystemService("connectivity")).getActiveNetworkInfo();
        if (activeNetwork != null && activeNetwork.getType() != 1) {
            activeNetwork.getType();
        }
        ArrayList arrayList = new ArrayList();
        // Bytes received and sent since the previous update
        if (TrafficCounters.lastRxBytes == 0) {
            TrafficCounters.lastRxBytes = TrafficStats.getTotalRxBytes();
        }
        if (TrafficCounters.lastTxBytes == 0) {
            TrafficCounters.lastTxBytes = TrafficStats.getTotalTxBytes();
        }
        long totalRxBytes = TrafficStats.getTotalRxBytes();
        long downloadbytes = totalRxBytes - TrafficCounters.lastRxBytes;
        long totalTxBytes = TrafficStats.getTotalTxBytes();
        long uploadbytes = totalTxBytes - TrafficCounters.lastTxBytes;
        // Saving the new totals makes the next call measure only from this point.
        TrafficCounters.lastRxBytes = totalRxBytes;
        TrafficCounters.lastTxBytes = totalTxBytes;
        Long downlink = Long.valueOf(downloadbytes);
        arrayList.add(downlink);
        Long uplink2 = Long.valueOf(uploadbytes);
        arrayList.add(uplink2);
        this.byteDeltas = arrayList;
        Long downlink2 = (Long) this.byteDeltas.get(0);
        Long uplink3 = (Long) this.byteDeltas.get(1);
        long totalSpeed = downlink2 + uplink3;

        // Removing index 0 and appending keeps the window at 300 entries with the newest last.
        if (SpeedHistory.initialized) {
            SpeedHistory.downloadHistory.remove(0);
            SpeedHistory.uploadHistory.remove(0);
            SpeedHistory.downloadHistory.add(downlink2);
            SpeedHistory.uploadHistory.add(uplink3);
        }
        long downlinkToPrint = (Long) this.byteDeltas.get(0);
        long uplinkToPrint = (Long) this.byteDeltas.get(1);

        notificationManager = (NotificationManager) getSystemService("notification");
        boolean notificationOn = NetworkUtils.getBooleanPref(getApplicationContext(), "NOTIFICATION");
        NetworkUtils.getBooleanPref(getApplicationContext(), "NOTIFICATION_CONNECT");
        this.showOnLockScreen = NetworkUtils.getBooleanPref(getApplicationContext(), "LOCKSCREEN");
        // The "appdata" show flags default to false, so the content text stays empty unless they
        // are enabled.
        boolean showWifiDataUsage = getApplicationContext().getSharedPreferences("appdata", 0).getBoolean("SHOW_WIFI_DATA", false);
        boolean showMobileDataUsage = getApplicationContext().getSharedPreferences("appdata", 0).getBoolean("SHOW_MOBILE_DATA", false);
        SharedPreferences usageSharedData = getSharedPreferences("todaydata", 0);
        // These totals are the ones written at the end of the previous call, so the usage text
        // lags one tick behind the queries below.
        long mobileData = usageSharedData.getLong("MOBILE_DATA", 0);
        long wifiData = usageSharedData.getLong("WIFI_DATA", 0);

        String notificationText = "";
        String notificationText2 = "";
        DecimalFormat f2 = new DecimalFormat("#.##");
        // 1048576 is 1024 × 1024 bytes per MB. For example, 1,610,612,736 Wi-Fi bytes gives 1536
        // MB; that is at least 1024, so the text reads "1.5GB".
        double d9 = 1048576;
        double wifiUsage = wifiData / d9;
        double mobileUsage = mobileData / d9;
        if (wifiUsage < 1024.0) {
            notificationText2 = "  Wifi: " + f2.format(wifiUsage) + "MB  ";
        } else {
            notificationText2 = "  Wifi: " + f2.format(wifiUsage / 1024.0) + "GB  ";
        }
        if (mobileUsage < 1024.0) {
            notificationText = "Mobile: " + f2.format(mobileUsage) + "MB";
        } else {
            notificationText = "Mobile: " + f2.format(mobileUsage / 1024.0) + "GB";
        }
        // Both flags on joins the mobile text and then the Wi-Fi text. Only Wi-Fi uses the Wi-Fi
        // text. Only mobile keeps the mobile text. Neither gives an empty string.
        if (showWifiDataUsage && showMobileDataUsage) {
            notificationText = StringUtils.join(notificationText, notificationText2);

        }else if (showWifiDataUsage) {
            notificationText = notificationText2;
        } else if (showMobileDataUsage) {
            notificationText = notificationText;
        } else {
            notificationText = "";
        }

        String notificationText1 = "";
        Long l = downlinkToPrint;
        Long l2 = uplinkToPrint;

        DecimalFormat mb = new DecimalFormat("#.##");
        double d10 = (double) 1048576;
        boolean upDown = NetworkUtils.getBooleanPref(getApplicationContext(), "SHOW_UP_DOWN_SPEED");
        // SHOW_UP_DOWN_SPEED puts separate down and up rates in the title; otherwise the title
        // shows their sum. KB values use integer division, so 1,536 bytes shows "1 KB/s". From
        // 1,048,576 bytes upward the rate shows as MB with up to two decimals, so 2,621,440 bytes
        // shows "2.5 MB/s".
        if(upDown) {
            if (l < 1024) {
                notificationText1 = StringUtils.concat(new StringBuilder("Down ▼ "), (int) l.longValue(), " B/s");
            } else if (l < d10) {
                notificationText1 = "Down ▼ " + (((int) l.longValue()) / 1024) + " KB/s";
            } else {
                notificationText1 = "Down ▼ " + mb.format(l.longValue() / d10) + " MB/s";
            }

            notificationText1 = StringUtils.join(notificationText1, l2 < 1024
                    ? StringUtils.concat(new StringBuilder("  Up ▲ "), (int) l2.longValue(), " B/s")
                    : l2 < d10
                    ? "  Up ▲ " + (((int) l2.longValue()) / 1024) + " KB/s"
                    : "  Up ▲ " + mb.format(l2.longValue() / d10) + " MB/s");
        }else{
            if (totalSpeed < 1024) {
                notificationText1 = StringUtils.concat(new StringBuilder("Speed "), (int) totalSpeed, " B/s");
            } else if (totalSpeed < d10) {
                notificationText1 = "Speed " + (((int) totalSpeed) / 1024) + " KB/s";
            } else {
                notificationText1 = "Speed " + mb.format((double) totalSpeed / d10) + " MB/s";
            }
        }
        String speedText = "";
        String unitsText = "";

        // The icon always shows the combined down plus up rate, using the same thresholds as the
        // title. The number and unit are kept apart so createSpeedIcon can draw them on separate
        // lines.
        if ( totalSpeed < 1024) {
            speedText = String.valueOf((int) totalSpeed);
            unitsText = " B/s";
        } else if (totalSpeed < d10) {
            speedText = String.valueOf(((int) totalSpeed) / 1024);
            unitsText = " KB/s";
        } else {
            speedText = mb.format((double) totalSpeed / d10);
            unitsText = " MB/s";
        }


        // createSpeedIcon reads these paints and the bitmap, so all of them must be set before the
        // builder calls it below.
        primaryPaint = new Paint();
        primaryPaint.setColor(Color.WHITE);
        primaryPaint.setAntiAlias(true);
        primaryPaint.setTextSize(70f);
        primaryPaint.setTextAlign(Paint.Align.CENTER);
        primaryPaint.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/OpenSans-CondBold.ttf"));

        secondaryPaint = new Paint();
        secondaryPaint.setColor(Color.WHITE);
        secondaryPaint.setAntiAlias(true);
        secondaryPaint.setTextSize(40f);
        secondaryPaint.setTextAlign(Paint.Align.CENTER);
        secondaryPaint.setTypeface(Typeface.DEFAULT_BOLD);

        iconBitmap = Bitmap.createBitmap(96, 96, Bitmap.Config.ARGB_8888);
        iconCanvas = new Canvas(iconBitmap);

        // Tapping the notification opens MainActivity. FLAG_UPDATE_CURRENT makes an existing
        // pending intent with request code 0 take this intent's extras.
        Intent intent = new Intent(this, MainActivity.class);

        PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, intent, PendingIntent.FLAG_IMMUTABLE|PendingIntent.FLAG_UPDATE_CURRENT);

        Context context = getApplicationContext();
        Notification.Builder builder = new Notification.Builder(context);
        // On API 26 and above, a channel with no lights, vibration, sound or badge is registered
        // again after the builder is set up. Lock-screen visibility is public only when the
        // LOCKSCREEN preference is on, and secret otherwise.
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationChannel channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_LOW);
            channel.enableLights(false);
            channel.enableVibration(false);
            channel.setSound(null, null);
            channel.setShowBadge(false);
            notificationManager = (NotificationManager) NetworkStatsHelper.getNotificationManager(this);
            if (this.showOnLockScreen) {
                channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
                builder.setVisibility(Notification.VISIBILITY_PUBLIC);
            } else {
                builder.setVisibility(Notification.VISIBILITY_SECRET);
            }
            // The build() results of these chains are not kept. The builder keeps its settings and
            // is built again when the notification is shown.
            builder
                    .setContentTitle(notificationText1)
                    .setContentText(notificationText)
                    .setSmallIcon(createSpeedIcon(speedText, unitsText))
                    .setAutoCancel(false)
                    .setContentIntent(pendingIntent)
                    .setShowWhen(false)
                    .setOnlyAlertOnce(true)
                    .setCategory(Notification.CATEGORY_STATUS)
                    .setLocalOnly(true)
                    .setOngoing(true)
                    .setWhen(System.currentTimeMillis())
                    .setChannelId(channelId).build();
            notificationManager.createNotificationChannel(channel);
        } else if (Build.VERSION.SDK_INT >= 23) {
            // API 23 to 25 get the same content without a channel id.
            builder
                    .setContentTitle(notificationText1)
                    .setContentText(notificationText)
                    .setSmallIcon(createSpeedIcon(speedText, unitsText))
                    .setAutoCancel(false)
                    .setShowWhen(false)
                    .setOnlyAlertOnce(true)
                    .setCategory(Notification.CATEGORY_STATUS)
                    .setLocalOnly(true)
                    .setContentIntent(pendingIntent)
                    .setOngoing(true)
                    .setWhen(System.currentTimeMillis())
                    .build();
        }
        // Below API 26 the notification is always hidden from the lock screen, whatever LOCKSCREEN
        // says.
        if (Build.VERSION.SDK_INT < 26) {
            builder.setVisibility(Notification.VISIBILITY_SECRET);
        }
        // With the NOTIFICATION preference on, notification id 1 is shown or refreshed through
        // ForegroundNotifier. With it off, stopForeground(true) removes it. Failures are only
        // logged, so the daily accounting below still runs.
        if (notificationOn) {
            try {
                ForegroundNotifier.show(this, notificationId, builder.build());
                Log.i("TAG", "Foreground service started or updated");
            } catch (Exception e) {
                Log.e("TAG", "Error starting foreground service", e);
            }
        } else {
            try {
                stopForeground(true);
                Log.i("TAG", "Foreground service stopped");
            } catch (Exception e) {
                Log.e("TAG", "Error stopping foreground service", e);
            }
        }

        long endTime = System.currentTimeMillis();
        Calendar cal = Calendar.getInstance(Locale.getDefault());

        // Calendar fields 11, 13, 12 and 14 are HOUR_OF_DAY, SECOND, MINUTE and MILLISECOND. This
        // sets startTime to local midnight, so both queries cover today so far.
        cal.set(11, 0);
        cal.set(13, 0);
        cal.set(12, 0);
        cal.set(14, 0);
        long startTime = cal.getTimeInMillis();
        NetworkStatsManager statsManager = this.networkStatsManager;
        NetworkStatsQuery query = new NetworkStatsQuery();
        query.networkStatsManager = statsManager;
        query.context = this;
        query.startTime = startTime;
        query.endTime = endTime;
        this.trafficQuery = query;
        long wifiBytes = -1L;
        long mobileBytes = -1L;
        // A byte count stays -1 when its query fails
        try {
            // Today's mobile bytes are received plus sent from the mobile summary. Only
            // RemoteException is caught here; any other exception leaves updateNotification before
            // the preferences are written.
            NetworkStats.Bucket bucket = NetworkStatsHelper.queryMobileSummary(statsManager, query.getSubscriberId(0), startTime, endTime);
            long txBytes = bucket.getTxBytes();
            mobileBytes = bucket.getRxBytes() + txBytes;
        } catch (RemoteException e) {
        }
        // The Wi-Fi query reuses the manager and time range stored in trafficQuery, which match
        // the mobile query.
        NetworkStatsQuery networkStatsQuery = this.trafficQuery;
        try {
            NetworkStats.Bucket bucket = NetworkStatsHelper.queryWifiSummary(networkStatsQuery.networkStatsManager, networkStatsQuery.getSubscriberId(1), networkStatsQuery.startTime, networkStatsQuery.endTime);
            wifiBytes = bucket.getTxBytes() + bucket.getRxBytes();
        } catch (RemoteException e) {
        }
        Calendar lastCal = Calendar.getInstance();
        String todayDate = this.dateFormat.format(lastCal.getTime());
        SharedPreferences todaySaredPreferences = getSharedPreferences("todaydata", 0);
        // The "empty" default appears only when no date was ever stored. It never matches today,
        // so that case takes the rollover path.
        String keyId = todaySaredPreferences.getString("today_date", "empty");
        // On the same day, today's totals are overwritten with the fresh counts, including -1 from
        // a failed query, and the method ends.
        if (keyId.equals(todayDate)) {
            SharedPreferences.Editor editor = todaySaredPreferences.edit();
            editor.putLong("MOBILE_DATA", mobileBytes);
            editor.putLong("WIFI_DATA", wifiBytes);
            editor.apply();
            return;
        }
        // A new day has started: archive the previous day's usage and reset today's data
        try {
            // On a date change, the totals still stored for keyId, the last day seen, are archived
            // as a JSON string with WIFI_DATA and MOBILE_DATA under that date. todaydata is then
            // cleared down to the new date, so this call writes no new totals and the next call
            // fills them. If several days pass between calls, only the last stored day is
            // archived.
            JSONObject wifimobileJson = new JSONObject();
            wifimobileJson.put("WIFI_DATA", todaySaredPreferences.getLong("WIFI_DATA", 0));
            wifimobileJson.put("MOBILE_DATA", todaySaredPreferences.getLong("MOBILE_DATA", 0));
            SharedPreferences.Editor monthDataEditor = getSharedPreferences("monthdata", 0).edit();
            monthDataEditor.putString(keyId, wifimobileJson.toString());
            monthDataEditor.apply();

            SharedPreferences.Editor editor2 = todaySaredPreferences.edit();
            editor2.clear();
            editor2.putString("today_date", todayDate);
            editor2.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The bitmap is reused between draws, so it is cleared to transparent first. The number is
     * drawn with the 70px paint centred at x=48 on baseline 57, and the unit with the 40px paint
     * on baseline 95, inside the 96×96 bitmap.
     */
    public final Icon createSpeedIcon(String speed, String unit) {
        iconCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

        iconCanvas.drawText(speed, 48, 57, primaryPaint);
        iconCanvas.drawText(unit, 48, 95, secondaryPaint);

        return Icon.createWithBitmap(iconBitmap);
    }
}
