/*
 * Handles confirm on the reset dialog using the two network check boxes and the error views passed
 * in. Validation runs first. The reset then goes either to a per-network clear or to wiping both
 * preference files, and only after that are DataUsageActivity's rows, adapter and totals
 * refreshed.
 */
package listeners;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fennolor.infotech.internetspeedmeter.ui.activities.DataUsageActivity;

import java.util.ArrayList;

/**
 * Confirm button of the reset dialog. With no box ticked it shows the error and keeps the dialog;
 * otherwise it clears today's and the archived usage of the ticked networks, reloads the list and
 * totals and closes.
 */
public final class ResetConfirmListener implements View.OnClickListener {
    public final DataUsageActivity activity;
    public final CheckBox chkMobile;
    public final CheckBox chkWifi;
    public final Dialog dialog;
    public final LinearLayout linerError;
    public final TextView txtError;

    public ResetConfirmListener(DataUsageActivity activity, CheckBox chkMobile, CheckBox chkWifi, Dialog dialog, LinearLayout linerError, TextView txtError) {
        this.activity = activity;
        this.chkMobile = chkMobile;
        this.chkWifi = chkWifi;
        this.dialog = dialog;
        this.linerError = linerError;
        this.txtError = txtError;
    }

    @Override
    public final void onClick(View view) {
        // With neither box ticked, the error row is shown and the method returns, leaving the
        // dialog open for another try.
        if (!chkMobile.isChecked() && !chkWifi.isChecked()) {
            linerError.setVisibility(View.VISIBLE);
            txtError.setError("Item not Selected");
            return;
        }
        // With exactly one box ticked, the key follows the mobile box: mobile alone gives
        // MOBILE_DATA, and Wi-Fi alone gives WIFI_DATA.
        if (!chkMobile.isChecked() || !chkWifi.isChecked()) {
            app.speedtest.ui.ResetConfirmListener.clearUsage(activity, chkMobile.isChecked() ? "MOBILE_DATA" : "WIFI_DATA");
        } else {
            // With both ticked, the whole todaydata and monthdata files are cleared instead.
            activity.getSharedPreferences("todaydata", Context.MODE_PRIVATE).edit().clear().apply();
            activity.getSharedPreferences("monthdata", Context.MODE_PRIVATE).edit().clear().apply();
        }
        // Rows are reloaded after the clear, so the list shows the reset values before the dialog
        // closes.
        activity.dataRows = (ArrayList) activity.loadMonthData();
        activity.adapter.notifyDataSetChanged();
        activity.updateTotals();
        dialog.dismiss();
    }
}
