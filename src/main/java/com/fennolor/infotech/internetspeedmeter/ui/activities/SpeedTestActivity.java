package com.fennolor.infotech.internetspeedmeter.ui.activities;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fennolor.infotech.internetspeedmeter.R;
import com.github.anastr.speedviewlib.AwesomeSpeedometer;
import utils.NetworkUtils;

import speedtest.SpeedTestThread;

import listeners.BeginTestClickListener;

import com.github.anastr.speedviewlib.Gauge;

import java.text.DecimalFormat;
import java.util.HashSet;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class SpeedTestActivity extends BaseActivity {

   @BindView(R.id.startButton)
   public Button startButton;
   @BindView(R.id.btn_ok)
   public Button btn_ok;
   @BindView(R.id.awesomeSpeedometer)
   public AwesomeSpeedometer awesomeSpeedometer;
   @BindView(R.id.downloadTextView)
    public TextView downloadTextView;
    @BindView(R.id.uploadTextView)
    public TextView uploadTextView;
    @BindView(R.id.pingTextView)
    public TextView pingTextView;
    @BindView(R.id.txt_download)
    public TextView txt_download;
    @BindView(R.id.txt_upload)
    public TextView txt_upload;
    @BindView(R.id.txt_ping)
    public TextView txt_ping;
    @BindView(R.id.loutExit)
    public LinearLayout loutExit;
    @BindView(R.id.native_ad_container1)
    public LinearLayout nativeAdContainer;

    public static int runIndex = 0;
    public static int runCount = 0;
    public SpeedTestThread speedTestThread = null;
    public HashSet<String> selectedIds;
    public float peakSpeed = 00;
    public String currentSpeedText = "0";
    public float lastSpeed = 0.00f;
    public float maxSpeedLimit = 50;
    public SpeedTestActivity self;

   
    public LinearLayout bannerContainer;
	public AdView bannerAdView;

    @Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_speed_test);
		
		// Create the adView
        bannerContainer = (LinearLayout)findViewById(R.id.linearAdsBanner);
        // bannerContainer is looked up by hand before binding. Both steps rely on setContentView
        // having run first.
        ButterKnife.bind(this);
        self = SpeedTestActivity.this;
        // Ads are created only when this status is not "no_connection". Otherwise bannerAdView
        // stays null, which is why the lifecycle methods check it before use.
        String status = NetworkUtils.isNetworkAvailable(SpeedTestActivity.this) ? "connected" : "no_connection";
        if (status.equals("no_connection"))
        {
            //no Internet is available
		
        }else{
            //Internet available
			//Create a banner ad. The ad size and ad unit ID must be set before calling
            // loadAd.

            displayNativeAd(nativeAdContainer,SpeedTestActivity.this);

            bannerAdView = new AdView(this);
            bannerAdView.setAdUnitId(getString(R.string.Banner));

            // Add the AdView to the view hierarchy.
            bannerContainer.addView(bannerAdView);

            // Create an ad request.
            AdRequest.Builder adBuilder = new AdRequest.Builder();
            AdRequest adRequest = new AdRequest(adBuilder);


            // Calculate the width for the adaptive ad size from the screen width
            Display display = getWindowManager().getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);

            // Screen width is converted to dp for the adaptive size. For example, 1080 px at
            // density 2.75 gives 392.7, which truncates to 392.
            int adWidth = (int) (outMetrics.widthPixels / outMetrics.density);
            bannerAdView.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth));

            // Start loading the ad.
            bannerAdView.loadAd(adRequest);

        }
		
		 // Here back closes the activity directly with finish, not through a bound handler.
		 ImageView backClick = (ImageView) findViewById(R.id.img_back);
        backClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish(); 
            }
        });
       
        // Formats with at most two decimals and drops trailing zeros, so 12.5 prints as "12.5" and
        // 3.0 prints as "3".
        final DecimalFormat df = new DecimalFormat("#.##");
        startButton.setText("Begin Test");

        // Trembling is turned off so the needle rests at the value it is given.
        awesomeSpeedometer.setWithTremble(false);

        selectedIds = new HashSet<String>();

        this.speedTestThread = new SpeedTestThread();
        speedTestThread.start();

        awesomeSpeedometer.setSpeedAt(0);

        //actual download speed set
        if (this.peakSpeed > maxSpeedLimit || this.lastSpeed > maxSpeedLimit) {
            //allowing it to increase upper limit automatically
            if(this.peakSpeed > maxSpeedLimit)
                maxSpeedLimit = this.peakSpeed;
            else
                maxSpeedLimit = this.lastSpeed;
        }
        awesomeSpeedometer.setMaxSpeed(maxSpeedLimit);

        if(startButton.getText().toString().equals("Restart Test"))
        {
            // Stop a running needle animation at the current speed
            Gauge gauge = awesomeSpeedometer;
            gauge.stop();
        }
        startButton.setOnClickListener(new BeginTestClickListener(SpeedTestActivity.this,df));
    }

    /**
     * Maps speed to a needle angle with piecewise-linear segments. The segments meet at 1→30,
     * 10→90, 30→150, 50→180 and 100→240. For example, 20 gives 90+30=120 and 75 gives 180+30=210.
     * Speeds below zero fall in the first segment and give negative angles; above 100 it stays at
     * 240.
     */
    public static int speedToAngle(SpeedTestActivity activity, double speed) {
        if (speed <= 1) {
            return (int)(speed * 30);
        } else if (speed <= 10) {
            return 30 + (int)(speed * 6);
        } else if (speed <= 30) {
            return 90 + (int)((speed - 10) * 3);
        } else if (speed <= 50) {
            return 150 + (int)((speed - 30) * 1.5);
        } else if (speed <= 100) {
            return 180 + (int)((speed - 50) * 1.2);
        }
        return 240; // for speeds greater than 100
    }

    @Override
	public final void onDestroy() {
		if (bannerAdView != null) {
			bannerAdView.destroy();
		}
		super.onDestroy();
	}
	@Override
	public final void onPause() {
        // Interrupt only requests a stop, so the thread has to observe the flag itself.
        speedTestThread.interrupt();
		if (bannerAdView != null) {
			bannerAdView.pause();
		}
		super.onPause();
	}
    @Override
    public final void onResume() {
        super.onResume();
        // A Java Thread cannot be started twice, so each resume creates a new instance; the one
        // started in onCreate is stopped first.
        speedTestThread.interrupt();
        speedTestThread = new SpeedTestThread();
        speedTestThread.start();
        if (bannerAdView != null) {
            bannerAdView.resume();
        }

    }
}
