/*
 * Robolectric tests for DataUsageActivity: start() seeds the monthdata and todaydata preference
 * files, enables ButterKnife's click debouncing and builds the activity. Its list holds 30 day
 * rows with today first, and its totals cover all of them. A background usageThread re-reads
 * today's figures, so the first test sleeps in real time before draining the looper. The reset
 * test drives the dialog opened from img_reset through its error, Wi-Fi-only and cancel paths.
 * Every test must call start(), because the @After step uses the activity it stores.
 */
package com.fennolor.infotech.internetspeedmeter.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.fennolor.infotech.internetspeedmeter.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import models.DataUsageRow;
import butterknife.internal.DebouncingOnClickListener;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/* The other version's usage list. */
@RunWith(RobolectricTestRunner.class)
public class DataUsageActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private DataUsageActivity usage;

    private DataUsageActivity start() {
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        String date = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(yesterday.getTime());
        // Values are byte counts as strings: 2048 × 1,048,576 shows as 2 GB of Wi-Fi and 5 ×
        // 1,048,576 as 5 MB of mobile, in the row at index 1.
        app.getSharedPreferences("monthdata", 0).edit().putString(date, "{\"WIFI_DATA\":\"" + 2048L * 1048576 + "\",\"MOBILE_DATA\":\"" + 5L * 1048576 + "\"}").commit();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        // a record that does not parse shows as "0 MB"
        app.getSharedPreferences("monthdata", 0).edit().putString(new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(yesterday.getTime()), "{}").commit();
        // Today gets 1 MB of Wi-Fi; the Wi-Fi total of 2049 MB still reads 2 GB.
        app.getSharedPreferences("todaydata", 0).edit().putLong("WIFI_DATA", 1048576L).commit();
        // The debouncing flag is static, and a click in an earlier test can leave it false, which
        // would swallow the next click, so it is set again before each start.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        usage = Robolectric.buildActivity(DataUsageActivity.class).setup().get();
        return usage;
    }

    /* ButterKnife's click listeners take one click per looper turn; dialog buttons answer on the next turn. */
    private void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void stopRefresh() {
        // Runs after every test and needs usage to be set, so each test must call start().
        usage.usageThread.setName("stopped");
    }

    @Test
    public void listsThirtyDaysWithTotalsAndRefreshesToday() throws Exception {
        start();
        // Row 0 is today, row 1 yesterday and row 2 the day before.
        assertEquals(30, usage.adapter.getItemCount());
        DataUsageRow yesterday = (DataUsageRow) usage.dataRows.get(1);
        assertEquals("2 GB", yesterday.wifiData);
        assertEquals("5 MB", yesterday.mobileData);
        assertEquals("2 GB", usage.txt_w_total.getText().toString());
        assertEquals("5 MB", usage.txt_m_total.getText().toString());
        assertEquals("0 MB", ((DataUsageRow) usage.dataRows.get(2)).wifiData);

        app.getSharedPreferences("todaydata", 0).edit().putLong("MOBILE_DATA", 3L * 1048576).commit();
        // The refresh runs on its own thread in real time, so the test waits on the wall clock and
        // then drains the UI updates it posted. The mobile total becomes 5 + 3 = 8 MB.
        Thread.sleep(1500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("3 MB", ((DataUsageRow) usage.dataRows.get(0)).mobileData);
        assertEquals("8 MB", usage.txt_m_total.getText().toString());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void resetNeedsATickedBoxThenClearsTheTickedNetwork() {
        start();
        click(usage.findViewById(R.id.img_reset));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Confirming with no box ticked keeps the dialog open and shows the error.
        dialog.findViewById(R.id.positiveButton).performClick();
        assertTrue(dialog.isShowing());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.liner_error).getVisibility());
        assertEquals("Item not Selected", ((TextView) dialog.findViewById(R.id.txt_error)).getError().toString());
        com.fennolor.infotech.internetspeedmeter.activities.DataUsageActivityTest.assertResetDialogReadable(dialog);

        ((CheckBox) dialog.findViewById(R.id.chkWifi)).setChecked(true);
        // With only Wi-Fi ticked, every Wi-Fi value, today's included, becomes zero, while the
        // mobile figures stay untouched.
        dialog.findViewById(R.id.positiveButton).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("0 MB", usage.txt_w_total.getText().toString());
        assertEquals("0 MB", ((DataUsageRow) usage.dataRows.get(1)).wifiData);
        assertEquals("5 MB", ((DataUsageRow) usage.dataRows.get(1)).mobileData);
        assertEquals("5 MB", usage.txt_m_total.getText().toString());

        click(usage.findViewById(R.id.img_reset));
        dialog = ShadowDialog.getLatestDialog();
        // Cancel closes the dialog without clearing anything.
        dialog.findViewById(R.id.negativeButton).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void backLeavesTheList() {
        start();
        click(usage.findViewById(R.id.img_back));
        assertTrue(usage.isFinishing());
    }
}
