/*
 * Robolectric tests for the data usage screen. Each test seeds the todaydata file and the
 * monthdata file, which holds one JSON entry per dd/MM/yyyy date, then opens the activity and
 * checks its list, its totals and its bound view holders. The After method stops the activity and
 * waits for its refresh thread, so no test leaves that thread running. Together they cover the
 * 30-row list, pruning of old days, the live refresh of Today and the reset dialog.
 */
package com.fennolor.infotech.internetspeedmeter.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import app.speedtest.ui.DataUsageViewHolder;
import com.fennolor.infotech.internetspeedmeter.R;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.Locale;

import model.UsageItem;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/* The 30-day usage list, its live Today row and the reset dialog. */
@RunWith(RobolectricTestRunner.class)
public class DataUsageActivityTest {
    /**
     * Bytes in one MB, 1024 x 1024.
     */
    private static final long MB = 1048576L;
    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<DataUsageActivity> controller;
    private DataUsageActivity usage;

    /**
     * Formats the date a given number of days before now as dd/MM/yyyy in the default locale, the
     * same key format monthdata uses; e.g. 0 gives today.
     */
    private static String daysAgo(int days) {
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DAY_OF_MONTH, -days);
        return new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(cal.getTime());
    }

    private void storeDay(int days, long wifi, long mobile) {
        // Stores the day's byte counts as JSON under WIFI_DATA and MOBILE_DATA, replacing any
        // entry already kept for that day.
        app.getSharedPreferences("monthdata", 0).edit()
                .putString(daysAgo(days), "{\"WIFI_DATA\":" + wifi + ",\"MOBILE_DATA\":" + mobile + "}").commit();
    }

    /**
     * Seeds today with 100 MB of Wi-Fi and 50 MB of mobile, yesterday with 2 GB and 10 MB, day two
     * with an unreadable entry, day three with 1.5 MB, and days 35 and 45, which fall outside the
     * list.
     */
    private void start() {
        app.getSharedPreferences("todaydata", 0).edit().putLong("WIFI_DATA", 100 * MB).putLong("MOBILE_DATA", 50 * MB).commit();
        storeDay(1, 2048 * MB, 10 * MB);
        // 3 * MB / 2 is 1,572,864 bytes, which the screen shows as 1.5 MB.
        storeDay(3, 3 * MB / 2, 0);
        // a day that does not parse shows zeros
        app.getSharedPreferences("monthdata", 0).edit().putString(daysAgo(2), "{\"WIFI_DATA\":\"x\"}").commit();
        // Days 35 and 45 exist only to check pruning.
        storeDay(35, MB, MB);
        storeDay(45, MB, MB);
        // setup() takes the activity through resume, which builds the list from the seeded files.
        controller = Robolectric.buildActivity(DataUsageActivity.class).setup();
        usage = controller.get();
        // Runs posted main-thread work so adapter updates are applied before the asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private UsageItem row(int position) {
        return usage.usageList.get(position);
    }

    @After
    public void stopRefresh() throws Exception {
        // The thread is read before the lifecycle ends so it can still be joined afterwards.
        Thread refresh = usage.cThread;
        // Ending the activity must stop the refresh thread; join waits up to 3 seconds, and the
        // assert fails if the thread is still alive.
        controller.pause().stop().destroy();
        refresh.join(3000);
        assertFalse(refresh.isAlive());
    }

    @Test
    public void showsThirtyDaysAndTotalsThenRefreshesToday() throws Exception {
        start();
        // Always 30 rows: today plus 29 earlier days, whether or not they are stored.
        assertEquals(30, usage.dialerCallLogsAdapter.getItemCount());
        assertEquals("Today", row(0).date);
        assertEquals("100 MB", row(0).wifiUsage);
        assertEquals("50 MB", row(0).mobileUsage);
        assertEquals(daysAgo(1), row(1).date);
        // 2048 MB shows as 2 GB, at 1024 MB per GB.
        assertEquals("2 GB", row(1).wifiUsage);
        assertEquals("10 MB", row(1).mobileUsage);
        assertEquals("0 MB", row(2).wifiUsage);
        // Half megabytes keep one decimal.
        assertEquals("1.5 MB", row(3).wifiUsage);
        assertEquals(daysAgo(29), row(29).date);
        // 100 + 2048 + 1.5 MB of Wi-Fi, 50 + 10 MB of mobile; day 35 is kept but not counted
        assertEquals("2.1 GB", usage.txt_w_total.getText().toString());
        assertEquals("60 MB", usage.txt_m_total.getText().toString());
        // Day 35 stays in the file while day 45 is removed, so pruning drops entries that are at
        // least somewhere past 35 days old.
        assertTrue(app.getSharedPreferences("monthdata", 0).contains(daysAgo(35)));
        assertFalse(app.getSharedPreferences("monthdata", 0).contains(daysAgo(45)));

        // The bound view holders show the same text, with row 0 in white and row 1 in
        // primary_lighter.
        DataUsageViewHolder first = (DataUsageViewHolder) usage.recyclerView.findViewHolderForAdapterPosition(0);
        DataUsageViewHolder second = (DataUsageViewHolder) usage.recyclerView.findViewHolderForAdapterPosition(1);
        assertEquals("Today", first.dateText.getText().toString());
        assertEquals("2 GB", second.wifiDataText.getText().toString());
        assertEquals(app.getColor(R.color.white), ((ColorDrawable) first.itemLayout.getBackground()).getColor());
        assertEquals(app.getColor(R.color.primary_lighter), ((ColorDrawable) second.itemLayout.getBackground()).getColor());

        // Only today's file changes; the screen's refresh rereads it.
        app.getSharedPreferences("todaydata", 0).edit().putLong("MOBILE_DATA", 80 * MB).commit();
        // A real wait, because the refresh runs on its own thread and the looper clock cannot
        // trigger it; 2.1 seconds lets one refresh pass.
        Thread.sleep(2100);
        // Then runs the update that the refresh posted to the main thread.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals("80 MB", row(0).mobileUsage);
        first = (DataUsageViewHolder) usage.recyclerView.findViewHolderForAdapterPosition(0);
        assertEquals("80 MB", first.mobileDataText.getText().toString());
        // The mobile total becomes 80 + 10 = 90 MB.
        assertEquals("90 MB", usage.txt_m_total.getText().toString());
    }

    /* The dialog is wide enough for the whole message, a one-line Reset label and the error text. */
    public static void assertResetDialogReadable(Dialog dialog) {
        shadowOf(Looper.getMainLooper()).idle();
        TextView message = dialog.findViewById(R.id.txtMessage);
        // The message view is at least as tall as its laid-out text, so no line is cut off.
        assertTrue(message.getHeight() >= message.getLayout().getHeight());
        assertEquals(1, ((TextView) dialog.findViewById(R.id.positiveButton)).getLineCount());
        assertEquals("Item not Selected", ((TextView) dialog.findViewById(R.id.txt_error)).getText().toString());
    }

    /**
     * Native graphics at a fixed 360 dp screen give real text measurements, which the readability
     * check needs.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void resetNeedsATickedBoxThenClearsTheTickedNetworks() {
        start();
        usage.findViewById(R.id.img_reset).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Tapping Reset with nothing ticked keeps the dialog open and shows the error row.
        dialog.findViewById(R.id.positiveButton).performClick();
        assertTrue(dialog.isShowing());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.liner_error).getVisibility());
        // The error is set as the view's error as well as its text, and getError reads the error.
        assertEquals("Item not Selected", ((TextView) dialog.findViewById(R.id.txt_error)).getError().toString());
        assertResetDialogReadable(dialog);

        // Mobile alone: Wi-Fi usage stays
        ((CheckBox) dialog.findViewById(R.id.chkMobile)).setChecked(true);
        dialog.findViewById(R.id.positiveButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertEquals("2 GB", row(1).wifiUsage);
        // Yesterday's 10 MB and today's 50 MB of mobile are cleared while the 2 GB of Wi-Fi stays,
        // so the mobile total drops to 0.
        assertEquals("0 MB", row(1).mobileUsage);
        assertEquals("0 MB", row(0).mobileUsage);
        assertEquals("2.1 GB", usage.txt_w_total.getText().toString());
        assertEquals("0 MB", usage.txt_m_total.getText().toString());

        usage.findViewById(R.id.img_reset).performClick();
        dialog = ShadowDialog.getLatestDialog();
        ((CheckBox) dialog.findViewById(R.id.chkMobile)).setChecked(true);
        ((CheckBox) dialog.findViewById(R.id.chkWifi)).setChecked(true);
        dialog.findViewById(R.id.positiveButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        // Ticking both boxes empties both preference files, including the day 35 entry that lies
        // outside the list.
        assertTrue(app.getSharedPreferences("monthdata", 0).getAll().isEmpty());
        assertTrue(app.getSharedPreferences("todaydata", 0).getAll().isEmpty());
        assertEquals("0 MB", row(0).wifiUsage);
        assertEquals("0 MB", row(1).wifiUsage);
        // The bound view holder shows zeros too, so the adapter was told about the change as well
        // as the list.
        DataUsageViewHolder second = (DataUsageViewHolder) usage.recyclerView.findViewHolderForAdapterPosition(1);
        assertEquals("0 MB", second.wifiDataText.getText().toString());
        assertEquals("0 MB", usage.txt_w_total.getText().toString());
        assertEquals("0 MB", usage.txt_m_total.getText().toString());

        usage.findViewById(R.id.img_reset).performClick();
        dialog = ShadowDialog.getLatestDialog();
        // Cancel dismisses the dialog without changing anything.
        dialog.findViewById(R.id.negativeButton).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void backClosesTheList() {
        start();
        usage.findViewById(R.id.img_back).performClick();
        // Back finishes the screen.
        assertTrue(usage.isFinishing());
    }
}
