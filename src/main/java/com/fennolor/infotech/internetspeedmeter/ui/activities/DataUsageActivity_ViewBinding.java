package com.fennolor.infotech.internetspeedmeter.ui.activities;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.fennolor.infotech.internetspeedmeter.R;

import z1.c_2;

/**
 * Binding for DataUsageActivity. It looks up the RecyclerView and both total TextViews, and routes
 * img_back and img_reset clicks to OnBackClick and OnResetClick.
 */
public class DataUsageActivity_ViewBinding implements Unbinder {
    /**
     * Keeps the views that were given click listeners.
     */
    public View resetView;

    public View backView;

    public DataUsageActivity_ViewBinding(final DataUsageActivity target, View source) {
        View view;
        target.rv_data_usage = c_2.a(c_2.b(source, R.id.rv_data_usage, "field 'rv_data_usage'"), R.id.rv_data_usage, "field 'rv_data_usage'", RecyclerView.class);
        target.txt_w_total = c_2.a(c_2.b(source, R.id.txt_w_total, "field 'txt_w_total'"), R.id.txt_w_total, "field 'txt_w_total'", TextView.class);
        target.txt_m_total = c_2.a(c_2.b(source, R.id.txt_m_total, "field 'txt_m_total'"), R.id.txt_m_total, "field 'txt_m_total'", TextView.class);
        view = c_2.b(source, R.id.img_back, "method 'OnBackClick'");
        backView = view;
        view.setOnClickListener(new DataUsageActivity_ViewBinding$BackClickListener(target));
        view = c_2.b(source, R.id.img_reset, "method 'OnResetClick'");
        resetView = view;
        view.setOnClickListener(new DataUsageActivity_ViewBinding$ResetClickListener(target));
    }
}
