/*
 * Speed-test screen: sets up an adaptive banner ad, a repeating bouncing-arrow animation and a
 * pointer speedometer, then creates a SpeedTestCallback with this activity. The start button and
 * the back image each get a SpeedTestClickListener, told apart by an integer. The views, handler
 * and decimal format are public fields, readable by anything holding the activity. The lifecycle
 * methods pause, resume and destroy the banner, and onDestroy also cancels the animation and
 * destroys the shared native ad if one is set.
 */
package com.fennolor.infotech.internetspeedmeter.activities;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.fennolor.infotech.internetspeedmeter.R;
import com.github.anastr.speedviewlib.PointerSpeedometer;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import app.speedtest.ui.EaseOutInterpolator;
import app.speedtest.ui.SpeedTestCallback;
import app.speedtest.ui.SpeedTestClickListener;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class SpeedTestActivity extends AppCompatActivity {
    public PointerSpeedometer speedometer;
    /**
     * Always prints one decimal, and the integer part may vanish. 12.34 prints "12.3" and 0.5
     * prints ".5". The symbols are English in every language, so the readouts parse back as floats.
     */
    public final DecimalFormat decimalFormat = new DecimalFormat("#.0", DecimalFormatSymbols.getInstance(Locale.US));
    public SpeedTestCallback speedTestRunner;
    /**
     * Created with the activity on the main thread, so anything posted to it runs on that thread's
     * looper.
     */
    public final Handler handler = new Handler();

    public Button startButton, okButton;
    public TextView downloadSpeedText, uploadSpeedText, gaugeSpeedText, gaugeMbpsText, downloadLabelText, uploadLabelText;

    public LinearProgressIndicator progressIndicator;

    public FrameLayout adsBannerLayout;
    public AdView adView;

    public LinearLayout nativeAdContainer;
    /**
     * Static, so one reference is shared by every instance of this activity and outlives any
     * single one.
     */
    public static NativeAd nativeAd;

    public ImageView imageArrow;
    public LinearLayout loutExit;
    public ObjectAnimator upDownAnimator;




    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_speed_test_two);
        adsBannerLayout = findViewById(R.id.linearAdsBanner);

        //---------------------------------------------Load Google Ads------------------------------------------------------------
        adView = new AdView(this);
        adView.setAdUnitId(getResources().getString(R.string.Banner));

        com.google.android.gms.ads.AdSize adSize = getAdSize(SpeedTestActivity.this);
        adView.setAdSize(adSize);
        adsBannerLayout.addView(adView);

        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        nativeAdContainer = findViewById(R.id.native_ad_container1);

        progressIndicator = findViewById(R.id.linear_prog);
        downloadSpeedText = findViewById(R.id.tvDownloadSpeed);
        uploadSpeedText = findViewById(R.id.tvUploadSpeed);
        gaugeSpeedText = findViewById(R.id.tvGaugeSpeed);
        gaugeMbpsText = findViewById(R.id.tvGaugeMbps);
        imageArrow = findViewById(R.id.updownarrow);
        loutExit = findViewById(R.id.loutExit);
        downloadLabelText=findViewById(R.id.txt_download);
        uploadLabelText=findViewById(R.id.txt_upload);
        okButton=findViewById(R.id.btn_ok);

        final EaseOutInterpolator easeOutInterpolator = new EaseOutInterpolator(SpeedTestActivity.this);

        // Each cycle moves the arrow down 25 pixels and back to its starting position.
        upDownAnimator = ObjectAnimator.ofFloat(imageArrow, "translationY", 0.0f, 25.0f, 0.0f);


        upDownAnimator.setInterpolator(easeOutInterpolator);

        upDownAnimator.setStartDelay(200);

        upDownAnimator.setDuration(800);

        // 500 repeats means 501 runs in total. The 200 ms start delay applies only before the
        // first run, so the whole animation lasts about 200 + 501 × 800 = 401,000 ms, roughly 6.7
        // minutes.
        upDownAnimator.setRepeatCount(500);


        upDownAnimator.start();
        speedometer = findViewById(R.id.pointerSpeedometer);


        speedTestRunner = new SpeedTestCallback(this);

        ((ImageView)findViewById(R.id.img_back)).setOnClickListener(new SpeedTestClickListener(this, 0));

        startButton = findViewById(R.id.btnStart);

        startButton.setOnClickListener(new SpeedTestClickListener(this, 1));
    }

    @Override
    public final void onDestroy() {
        // The animator is cancelled first so it stops moving the arrow once the screen is torn
        // down; with its repeat count it could otherwise run for minutes.
        upDownAnimator.cancel();
        if (adView != null) {
            adView.destroy();
        }
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    /**
     * Takes the window width in pixels (window bounds from API 30, display width before that) and
     * divides it by the screen density to get dp. For example, a 1440 px window at density 3.5
     * gives 411.4, which the cast truncates to 411 dp for the adaptive banner.
     */
    private com.google.android.gms.ads.AdSize getAdSize(Activity activity) {
        // Determine the screen width (less decorations) to use for the ad width.
        DisplayMetrics displayMetrics = activity.getResources().getDisplayMetrics();
        int widthPixels = displayMetrics.widthPixels;

        // Window metrics exist from API 30; older versions use the display width.
        float adWidthPixels = Build.VERSION.SDK_INT >= 30
                ? activity.getWindowManager().getCurrentWindowMetrics().getBounds().width()
                : widthPixels;

        float density = displayMetrics.density;

        int adWidth = (int) (adWidthPixels / density);

        return com.google.android.gms.ads.AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth);
    }
}
