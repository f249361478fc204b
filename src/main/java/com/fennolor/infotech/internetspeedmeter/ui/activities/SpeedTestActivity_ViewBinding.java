/*
 * Wires eleven widgets from an inflated layout into fields of a SpeedTestActivity and clears them
 * again on unbind. The constructor looks each view up by resource id under the given root view,
 * casts it to the field's widget type and stores it straight into the activity's field. The
 * instance keeps the activity so that unbind can later reach and null those same fields. The
 * constructor must run before unbind, and unbind may run only once per instance.
 */
package com.fennolor.infotech.internetspeedmeter.ui.activities;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.fennolor.infotech.internetspeedmeter.R;
import com.github.anastr.speedviewlib.AwesomeSpeedometer;

import binding.ViewBindingHelper;

public class SpeedTestActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared at the end of unbind; every field reset in unbind goes
     * through this reference.
     */
    private SpeedTestActivity target;

    /**
     * Each assignment finds the view by id, then casts it to the given class. The quoted label
     * carries the field name for the helper to use when describing that view.
     */
    public SpeedTestActivity_ViewBinding(SpeedTestActivity speedTestActivity, View view) {
        target = speedTestActivity;
        speedTestActivity.startButton = ViewBindingHelper.castView(ViewBindingHelper.findRequiredView(view, R.id.startButton, "field 'startButton'"), R.id.startButton, "field 'startButton'", Button.class);
        speedTestActivity.awesomeSpeedometer = ViewBindingHelper.castView(ViewBindingHelper.findRequiredView(view, R.id.awesomeSpeedometer, "field 'awesomeSpeedometer'"), R.id.awesomeSpeedometer, "field 'awesomeSpeedometer'", AwesomeSpeedometer.class);
        speedTestActivity.pingTextView = ViewBindingHelper.castView(ViewBindingHelper.findRequiredView(view, R.id.pingTextView, "field 'pingTextView'"), R.id.pingTextView, "field 'pingTextView'", TextView.class);
        speedTestActivity.downloadTextView = ViewBindingHelper.castView(ViewBindingHelper.findRequiredView(view, R.id.downloadTextView, "field 'downloadTextView'"), R.id.downloadTextView, "field 'downloadTextView'", TextView.class);
        speedTestActivity.uploadTextView = ViewBindingHelper.castView(ViewBindingHelper.findRequiredView(view, R.id.uploadTextView, "field 'uploadTextView'"), R.id.uploadTextView, "field 'uploadTextView'", TextView.class);
        speedTestActivity.txt_upload = ViewBindingHelper.castView(ViewBindingHelper.findRequiredView(view, R.id.txt_upload, "field 'txt_upload'"), R.id.txt_upload, "field 'txt_upload'", TextView.class);
        speedTestActivity.txt_ping = ViewBindingHelper.castView(ViewBindingHelper.findRequiredView(view, R.id.txt_ping, "field 'txt_ping'"), R.id.txt_ping, "field 'txt_ping'", TextView.class);
        speedTestActivity.txt_download = ViewBindingHelper.castView(ViewBindingHelper.findRequiredView(view, R.id.txt_download, "field 'txt_download'"), R.id.txt_download, "field 'txt_download'", TextView.class);
        speedTestActivity.loutExit = ViewBindingHelper.castView(ViewBindingHelper.findRequiredView(view, R.id.loutExit, "field 'loutExit'"), R.id.loutExit, "field 'loutExit'", LinearLayout.class);
        speedTestActivity.btn_ok = ViewBindingHelper.castView(ViewBindingHelper.findRequiredView(view, R.id.btn_ok, "field 'btn_ok'"), R.id.btn_ok, "field 'btn_ok'", Button.class);
        // The layout id here is native_ad_container1 rather than the field's own name, so renaming
        // either one means updating both arguments.
        speedTestActivity.nativeAdContainer = ViewBindingHelper.castView(ViewBindingHelper.findRequiredView(view, R.id.native_ad_container1, "field 'nativeAdContainer'"), R.id.native_ad_container1, "field 'nativeAdContainer'", LinearLayout.class);
    }

    /**
     * A second call fails with a NullPointerException, because target is already null when the
     * first field assignment runs.
     */
    @Override
    public void unbind() {
        target.startButton = null;
        target.awesomeSpeedometer = null;
        target.pingTextView = null;
        target.downloadTextView = null;
        target.uploadTextView = null;
        target.txt_upload = null;
        target.txt_ping = null;
        target.txt_download = null;
        target.loutExit = null;
        target.btn_ok = null;
        target.nativeAdContainer = null;
        // Cleared last, since every line above reaches the activity's fields through it.
        target = null;
    }
}
