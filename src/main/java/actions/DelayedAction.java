/*
 * Shows one upload reading on the speed-test screen. The response is converted to Mbps and
 * formatted once with the activity's decimalFormat. That single string then feeds the needle, the
 * upload readout and the gauge text, so all three show the same rounded value.
 */
package actions;

import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;

import androidx.core.content.ContextCompat;

import com.fennolor.infotech.internetspeedmeter.R;
import com.fennolor.infotech.internetspeedmeter.activities.SpeedTestActivity;

import net.measurementlab.ndt7.android.models.ClientResponse;
import net.measurementlab.ndt7.android.utils.DataConverter;

/*
 * Kind 15, posted 2000 ms after an upload progress: shows that upload speed on the gauge and in
 * tvUploadSpeed, in the upload colour with the upload arrow, the decimals drawn at 0.8 size.
 */
public final class DelayedAction implements Runnable {
    public final int kind;
    public final Object target;
    public final Object arg;

    public DelayedAction(int kind, Object target, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void run() {
        // target must be a SpeedTestActivity and arg a ClientResponse, or the casts throw. run()
        // touches views, so it must run on the main thread.
        SpeedTestActivity activity = (SpeedTestActivity) this.target;
        String speed = "" + activity.decimalFormat.format(DataConverter.convertToMbps((ClientResponse) this.arg));
        int color = ContextCompat.getColor(activity, R.color.colorUpload);
        // The needle is driven by the rounded string parsed back to a float, not the raw rate.
        activity.speedometer.speedTo(Float.parseFloat(speed));
        activity.uploadSpeedText.setText(speed);
        activity.speedometer.setPointerColor(color);
        activity.speedometer.setSpeedometerColor(color);
        activity.uploadLabelText.setTextColor(color);
        activity.gaugeSpeedText.setTextColor(color);
        activity.progressIndicator.setTrackColor(color);
        activity.imageArrow.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_round_upload));
        SpannableString spannableString = new SpannableString(speed);
        // For "12.34" the dot is at index 2, so the span covers indexes 3 to 5, the "34". With no
        // dot, indexOf gives -1 and the whole string is shrunk.
        spannableString.setSpan(new RelativeSizeSpan(0.8f), speed.indexOf(".") + 1, speed.length(), 256);
        activity.gaugeSpeedText.setText(spannableString);
    }
}
