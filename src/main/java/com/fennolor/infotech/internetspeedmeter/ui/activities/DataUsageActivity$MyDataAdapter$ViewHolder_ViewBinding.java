/*
 * Binds one row view of the data usage list to a ViewHolder's fields and releases them again. The
 * constructor looks up each id in the row view with Utils.findRequiredView and checks its type
 * with Utils.castView, so a row layout without liner_item, txt_w_data, txt_m_data or txt_date
 * fails at bind time, not at first use.
 */
package com.fennolor.infotech.internetspeedmeter.ui.activities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.fennolor.infotech.internetspeedmeter.R;

import butterknife.internal.Utils;

public class DataUsageActivity$MyDataAdapter$ViewHolder_ViewBinding implements Unbinder {
    private DataUsageActivity.MyDataAdapter.ViewHolder holder;

    public DataUsageActivity$MyDataAdapter$ViewHolder_ViewBinding(DataUsageActivity.MyDataAdapter.ViewHolder holder, View view) {
        this.holder = holder;
        holder.liner_item = Utils.castView(Utils.findRequiredView(view, R.id.liner_item, "field 'liner_item'"), R.id.liner_item, "field 'liner_item'", LinearLayout.class);
        holder.txt_w_data = Utils.castView(Utils.findRequiredView(view, R.id.txt_w_data, "field 'txt_w_data'"), R.id.txt_w_data, "field 'txt_w_data'", TextView.class);
        holder.txt_m_data = Utils.castView(Utils.findRequiredView(view, R.id.txt_m_data, "field 'txt_m_data'"), R.id.txt_m_data, "field 'txt_m_data'", TextView.class);
        holder.txt_date = Utils.castView(Utils.findRequiredView(view, R.id.txt_date, "field 'txt_date'"), R.id.txt_date, "field 'txt_date'", TextView.class);
    }

    /**
     * Clears the four view fields and then the holder reference; holder is null afterwards, so a
     * second call would throw a NullPointerException.
     */
    @Override
    public void unbind() {
        holder.liner_item = null;
        holder.txt_w_data = null;
        holder.txt_m_data = null;
        holder.txt_date = null;
        holder = null;
    }
}
