/*
 * Applies one NDT7 progress report to SpeedTestActivity on the UI thread, posted there by
 * SpeedTestCallback. Kind 0 shows a download speed on the speedometer and text views. Any other
 * kind is treated as upload, which zeroes the gauge and leaves the rest to a DelayedAction.
 */
package app.speedtest.ui;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;

import com.fennolor.infotech.internetspeedmeter.R;
import com.fennolor.infotech.internetspeedmeter.activities.SpeedTestActivity;
import com.google.android.gms.ads.nativead.NativeAd;

import actions.DelayedAction;
import net.measurementlab.ndt7.android.models.ClientResponse;
import net.measurementlab.ndt7.android.utils.DataConverter;

public final class SpeedUpdateTask implements Runnable {
    public final int kind;
    public final SpeedTestCallback owner;
    public final ClientResponse response;

    public SpeedUpdateTask(SpeedTestCallback speedTestCallback, ClientResponse clientResponse, int i) {
        this.kind = i;
        this.owner = speedTestCallback;
        this.response = clientResponse;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ClientResponse clientResponse = this.response;
        SpeedTestCallback speedTestCallback = this.owner;
        switch (this.kind) {
            case 0: {
                // download progress: show the speed in the download colours
                speedTestCallback.getClass();
                NativeAd nativeAd = SpeedTestActivity.nativeAd;
                SpeedTestActivity speedTestActivity = speedTestCallback.activity;
                // The speed is converted to Mbps and formatted with the activity's decimalFormat.
                // The same string is parsed back for the needle and reused for the text, so the
                // needle and the labels show the same rounded value. Float.parseFloat and the
                // indexOf(".") below both expect a dot as the decimal separator.
                String decimalFormat = "" + speedTestActivity.decimalFormat.format(DataConverter.convertToMbps(clientResponse));
                speedTestActivity.speedometer.speedTo(Float.parseFloat(decimalFormat));
                speedTestActivity.downloadSpeedText.setText(decimalFormat);
                // Each download report repaints the pointer, dial, label, gauge text and track in
                // dark blue and sets the download arrow icon.
                speedTestActivity.speedometer.setPointerColor(speedTestActivity.getResources().getColor(R.color.colorDarkBlue));
                speedTestActivity.speedometer.setSpeedometerColor(speedTestActivity.getResources().getColor(R.color.colorDarkBlue));
                speedTestActivity.uploadLabelText.setTextColor(speedTestActivity.getResources().getColor(R.color.colorDarkBlue));
                speedTestActivity.gaugeSpeedText.setTextColor(speedTestActivity.getResources().getColor(R.color.colorDarkBlue));
                speedTestActivity.progressIndicator.setTrackColor(speedTestActivity.getResources().getColor(R.color.colorDarkBlue));
                speedTestActivity.imageArrow.setImageDrawable(speedTestActivity.getResources().getDrawable(R.drawable.ic_round_download));
                SpannableString spannableString = new SpannableString(decimalFormat);
                // For example, in "42.57" the dot is at index 2, so the span runs from 3 to 5 and
                // shrinks "57" to 80%. With no dot, indexOf gives -1, the start becomes 0 and the
                // whole number is shrunk and coloured.
                spannableString.setSpan(new RelativeSizeSpan(0.8f), decimalFormat.indexOf(".") + 1, decimalFormat.length(), 256);
                // Text inserted at either edge does not take the colour.
                spannableString.setSpan(new ForegroundColorSpan(speedTestActivity.getResources().getColor(R.color.colorDarkBlue)), decimalFormat.indexOf(".") + 1, decimalFormat.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                speedTestActivity.gaugeSpeedText.setText(spannableString);
                return;
            }
            default: {
                // upload progress: reset the gauge, then continue after a delay
                SpeedTestActivity speedTestActivity = speedTestCallback.activity;
                speedTestActivity.speedometer.speedTo(0.0f);
                // Every upload report queues its own DelayedAction, kind 15 with this response,
                // two seconds later on the activity handler, so several of these actions can be
                // pending at once.
                speedTestActivity.handler.postDelayed(new DelayedAction(15, speedTestActivity, clientResponse), 2000L);
                return;
            }
        }
    }
}
