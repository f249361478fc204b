package app.speedtest.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import com.fennolor.infotech.internetspeedmeter.activities.DataUsageActivity;

/**
 * Confirm button of the reset-stats dialog. It needs at least one box checked before it clears the
 * stored usage.
 */
public final class ResetConfirmListener implements View.OnClickListener {
    public final DataUsageActivity activity;
    public final CheckBox mobileCheckBox;
    public final CheckBox wifiCheckBox;
    public final Dialog dialog;
    public final LinearLayout errorLayout;
    public final TextView errorText;

    public ResetConfirmListener(DataUsageActivity activity, CheckBox mobileCheckBox, CheckBox wifiCheckBox, Dialog dialog, LinearLayout errorLayout, TextView errorText) {
        this.activity = activity;
        this.mobileCheckBox = mobileCheckBox;
        this.wifiCheckBox = wifiCheckBox;
        this.dialog = dialog;
        this.errorLayout = errorLayout;
        this.errorText = errorText;
    }

    @Override
    public final void onClick(View view) {
        boolean isMobileChecked = this.mobileCheckBox.isChecked();
        // With neither box checked, the error is shown and the dialog stays open.
        if (!isMobileChecked && !this.wifiCheckBox.isChecked()) {
            this.errorLayout.setVisibility(View.VISIBLE);
            this.errorText.setError("Item not Selected");
            return;
        }

        SharedPreferences todaySharedPreferences = this.activity.getSharedPreferences("todaydata", Context.MODE_PRIVATE);
        SharedPreferences monthSharedPreferences = this.activity.getSharedPreferences("monthdata", Context.MODE_PRIVATE);

        SharedPreferences.Editor todayEditor = todaySharedPreferences.edit();
        SharedPreferences.Editor monthEditor = monthSharedPreferences.edit();
        // apply() updates the in-memory preferences at once and writes to disk later, so the
        // reloads below already see the cleared usage. With one box ticked only that network's
        // usage is cleared.
        if (!isMobileChecked || !this.wifiCheckBox.isChecked()) {
            clearUsage(this.activity, isMobileChecked ? "MOBILE_DATA" : "WIFI_DATA");
        } else {
            todayEditor.clear().apply();
            monthEditor.clear().apply();
        }

        // Reload before dismissing so the screen shows the cleared totals when the dialog closes.
        this.activity.usageList = this.activity.loadMonthlyData();
        this.activity.dialerCallLogsAdapter.notifyDataSetChanged();
        this.activity.updateTotals();
        this.dialog.dismiss();
    }

    /**
     * Removes one network's usage (key "MOBILE_DATA" or "WIFI_DATA") from today and sets it to 0
     * in every archived day, keeping the other network's.
     */
    public static void clearUsage(Context context, String key) {
        context.getSharedPreferences("todaydata", Context.MODE_PRIVATE).edit().remove(key).apply();
        SharedPreferences monthSharedPreferences = context.getSharedPreferences("monthdata", Context.MODE_PRIVATE);
        SharedPreferences.Editor monthEditor = monthSharedPreferences.edit();
        for (Map.Entry<String, ?> day : monthSharedPreferences.getAll().entrySet()) {
            try {
                monthEditor.putString(day.getKey(), new JSONObject((String) day.getValue()).put(key, 0).toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        monthEditor.apply();
    }
}
