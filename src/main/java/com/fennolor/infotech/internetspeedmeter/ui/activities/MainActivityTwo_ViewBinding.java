/*
 * Looks up MainActivityTwo's views in a layout, stores typed references in the activity's fields
 * and wires seven clickable views to listeners that call back into the activity. The constructor
 * does all the binding at once. The seven public View fields keep only the clickable views, so
 * that unbind can later detach their listeners. Views that are bound only as fields, such as the
 * two wave views, are not tracked here.
 */
package com.fennolor.infotech.internetspeedmeter.ui.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;

import com.fennolor.infotech.internetspeedmeter.R;

import me.itangqi.waveloadingview.WaveLoadingView;

import binding.ViewBindingHelper;

public class MainActivityTwo_ViewBinding implements Unbinder {
    /**
     * References to each view that was given a click listener; unbind clears and nulls them, so
     * each must still be non-null when unbind runs.
     */
    public View consumerView;
    public View speedTestView;
    public View settingsView;
    public View rateView;
    public View shareView;
    public View moreAppsView;
    public View privacyView;

    /**
     * Each lookup passes a description naming the field and, for clickable views, the activity
     * method it triggers; castView is given the id, that description and the class the field
     * needs, such as RelativeLayout.
     */
    public MainActivityTwo_ViewBinding(MainActivityTwo target, View view) {
        target.rel_main = ViewBindingHelper.castView(ViewBindingHelper.findRequiredView(view, R.id.rel_main, "field 'rel_main'"), R.id.rel_main, "field 'rel_main'", RelativeLayout.class);
        target.wave_mobile = ViewBindingHelper.castView(ViewBindingHelper.findRequiredView(view, R.id.wave_mobile, "field 'wave_mobile'"), R.id.wave_mobile, "field 'wave_mobile'", WaveLoadingView.class);
        target.wave_wifi = ViewBindingHelper.castView(ViewBindingHelper.findRequiredView(view, R.id.wave_wifi, "field 'wave_wifi'"), R.id.wave_wifi, "field 'wave_wifi'", WaveLoadingView.class);

        View view2;
        // view2 is reused for every clickable view: it first fills the typed field, then is kept
        // for unbind, then gets its listener.
        view2 = ViewBindingHelper.findRequiredView(view, R.id.liner_consumer, "field 'liner_consumer' and method 'OnConsumerReportClick'");
        target.liner_consumer = ViewBindingHelper.castView(view2, R.id.liner_consumer, "field 'liner_consumer'", RelativeLayout.class);
        consumerView = view2;
        view2.setOnClickListener(new ConsumerClickListener(target));

        view2 = ViewBindingHelper.findRequiredView(view, R.id.liner_speedtest, "field 'liner_speedtest' and method 'OnSpeedTestClick'");
        target.liner_speedtest = ViewBindingHelper.castView(view2, R.id.liner_speedtest, "field 'liner_speedtest'", RelativeLayout.class);
        speedTestView = view2;
        view2.setOnClickListener(new SpeedTestClickListener(target));


        target.img_consumer = ViewBindingHelper.castView(ViewBindingHelper.findRequiredView(view, R.id.img_consumer, "field 'img_consumer'"), R.id.img_consumer, "field 'img_consumer'", ImageView.class);
        target.qureka_ads = ViewBindingHelper.castView(ViewBindingHelper.findRequiredView(view, R.id.qureka_ads, "field 'qureka_ads'"), R.id.qureka_ads, "field 'qureka_ads'", ImageView.class);


        // img_setting and the four layout_ views are only wired for clicks; the activity gets no
        // field for them.
        view2 = ViewBindingHelper.findRequiredView(view, R.id.img_setting, "method 'OnSettingsClick'");
        settingsView = view2;
        view2.setOnClickListener(new SettingsClickListener(target));

        view2 = ViewBindingHelper.findRequiredView(view, R.id.layout_rate, "method 'OnRateClick'");
        rateView = view2;
        view2.setOnClickListener(new RateClickListener(target));


        view2 = ViewBindingHelper.findRequiredView(view, R.id.layout_shareapp, "method 'OnShareClick'");
        shareView = view2;
        view2.setOnClickListener(new ShareClickListener(target));

        view2 = ViewBindingHelper.findRequiredView(view, R.id.layout_moreapps, "method 'OnMoreAppClick'");
        moreAppsView = view2;
        view2.setOnClickListener(new MoreAppsClickListener(target));


        view2 = ViewBindingHelper.findRequiredView(view, R.id.layout_pp, "method 'OnPrivcyClick'");
        privacyView = view2;
        view2.setOnClickListener(new PrivacyClickListener(target));

    }

    /**
     * Only detaches the seven click listeners and drops the references; the activity's fields keep
     * their views. A second call would dereference the nulled fields, so it must run once per
     * binding.
     */
    @Override
    public void unbind() {
        consumerView.setOnClickListener(null);
        consumerView = null;
        speedTestView.setOnClickListener(null);
        speedTestView = null;
        settingsView.setOnClickListener(null);
        settingsView = null;
        rateView.setOnClickListener(null);
        rateView = null;
        shareView.setOnClickListener(null);
        shareView = null;
        moreAppsView.setOnClickListener(null);
        moreAppsView = null;
        privacyView.setOnClickListener(null);
        privacyView = null;
    }
}
