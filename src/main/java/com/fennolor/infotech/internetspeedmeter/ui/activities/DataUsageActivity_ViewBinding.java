/*
 * Connects the data usage layout to DataUsageActivity. The constructor finds the list and the two
 * total TextViews, failing if an id is missing or of the wrong type, and attaches the back and
 * reset click handlers. The clickable views are kept in backView and resetView so that unbind can
 * detach their listeners; unbind also clears the activity's view fields.
 */
package com.fennolor.infotech.internetspeedmeter.ui.activities;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.fennolor.infotech.internetspeedmeter.R;

import butterknife.internal.Utils;

public class DataUsageActivity_ViewBinding implements Unbinder {
    public View resetView;

    public View backView;

    private DataUsageActivity target;

    public DataUsageActivity_ViewBinding(final DataUsageActivity target, View source) {
        View view;
        this.target = target;
        target.rv_data_usage = Utils.castView(Utils.findRequiredView(source, R.id.rv_data_usage, "field 'rv_data_usage'"), R.id.rv_data_usage, "field 'rv_data_usage'", RecyclerView.class);
        target.txt_w_total = Utils.castView(Utils.findRequiredView(source, R.id.txt_w_total, "field 'txt_w_total'"), R.id.txt_w_total, "field 'txt_w_total'", TextView.class);
        target.txt_m_total = Utils.castView(Utils.findRequiredView(source, R.id.txt_m_total, "field 'txt_m_total'"), R.id.txt_m_total, "field 'txt_m_total'", TextView.class);
        // The description string names the target method and is used in the error if img_back is
        // missing.
        view = Utils.findRequiredView(source, R.id.img_back, "method 'OnBackClick'");
        backView = view;
        view.setOnClickListener(new DataUsageActivity_ViewBinding$BackClickListener(target));
        view = Utils.findRequiredView(source, R.id.img_reset, "method 'OnResetClick'");
        resetView = view;
        view.setOnClickListener(new DataUsageActivity_ViewBinding$ResetClickListener(target));
    }

    @Override
    public void unbind() {
        target.rv_data_usage = null;
        target.txt_w_total = null;
        target.txt_m_total = null;
        target = null;
        // Listeners are removed before the view references are dropped; a second unbind throws
        // because target is already null.
        resetView.setOnClickListener(null);
        resetView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
