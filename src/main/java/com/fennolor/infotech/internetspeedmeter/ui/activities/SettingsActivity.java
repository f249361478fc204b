/*
 * Runs the settings screen. It shows a medium-rectangle ad, sets each switch from a stored boolean
 * preference before attaching its change listener, and offers an auto-start button on some device
 * brands. The notification preference also gates the dependent switches: applyEnabledState and
 * applyDisabledState decide whether the lock screen, Wi-Fi usage and up/down speed switches
 * respond to taps, and they recolour the labels. The ad view follows the activity lifecycle
 * through onPause, onResume and onDestroy.
 */
package com.fennolor.infotech.internetspeedmeter.ui.activities;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import compat.ContextColorCompat;

import com.fennolor.infotech.internetspeedmeter.R;

import utils.NetworkUtils;

import app.speedtest.ui.AutoStartClickListener;
import listeners.LockScreenToggleListener;
import listeners.NotificationToggleListener;
import listeners.StartBootToggleListener;
import listeners.UpDownSpeedToggleListener;
import listeners.WifiUsageToggleListener;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import android.view.ViewGroup;

@SuppressLint("NonConstantResourceId")
public class SettingsActivity extends BaseActivity {

	@BindView(R.id.switch_notification)
    public SwitchCompat switch_notification;
	@BindView(R.id.switch_lock_screen)
	public SwitchCompat switch_lock_screen;
	@BindView(R.id.switch_wifi_usage)
	public SwitchCompat switch_wifi_usage;
	@BindView(R.id.switch_up_down_speed)
	public SwitchCompat switch_up_down_speed;
	@BindView(R.id.switch_start_boot)
	public SwitchCompat switch_start_boot;
	@BindView(R.id.liner_show_wifi)
	public LinearLayout liner_show_wifi;
	@BindView(R.id.liner_lock_screen)
	public LinearLayout liner_lock_screen;
	@BindView(R.id.liner_up_down)
	public LinearLayout liner_up_down;
	@BindView(R.id.txt_show_wifi)
	public TextView txt_show_wifi;
	@BindView(R.id.txt_lock_screen)
	public TextView txt_lock_screen;
	@BindView(R.id.txt_up_down)
	public TextView txt_up_down;


	public ViewGroup adContainer;
	public AdView adView;
	public Button autoStartButton;
	public static final int DEFAULT_VALUE = 0;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_settings);
		adContainer= findViewById(R.id.medium_rectangle);
		// Needs setContentView above to have run. It fills the @BindView fields and hooks img_back
		// to OnBackClick, and every switch access below depends on it.
		ButterKnife.bind(this);
		
		// Create a banner ad. The ad size and ad unit ID must be set before calling
	    // loadAd.
        adView = new AdView(this);
        // The unit id comes from a string resource; the ad size is set further down, still before
        // loadAd.
        adView.setAdUnitId(getString(R.string.BannerRectangle));

		// Add the AdView to the view hierarchy.
        adContainer.addView(adView);

	    // Create an ad request.
	    AdRequest.Builder adBuilder = new AdRequest.Builder();
	    AdRequest adRequest = new AdRequest(adBuilder);
	    // Start loading the ad.
		adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
        adView.loadAd(adRequest);

		//notification checking
		boolean getNotificationActive = NetworkUtils.getBooleanPref(SettingsActivity.this, "NOTIFICATION");
		// The initial switch state comes from the stored flag. True checks the notification switch
		// and unlocks the dependent switches; false unchecks it and locks them.
		if (getNotificationActive) {
			applyEnabledState();
		}
		else{
			applyDisabledState();
		}


		/*Auto start Handle OEMS*/
		autoStartButton = findViewById(R.id.buttonAutoStart);
		// The button shows only for these five brand or manufacturer matches. These are the same
		// conditions, in the same order, that the click handler below tests, so a visible button
		// always opens a dialog. The vivo check uses a case-sensitive contains, so a manufacturer
		// reported as VIVO does not match.
		if (Build.BRAND.equalsIgnoreCase("xiaomi") || Build.BRAND.equalsIgnoreCase("Letv") ||
				Build.BRAND.equalsIgnoreCase("Honor") || Build.MANUFACTURER.equalsIgnoreCase("oppo") ||
				Build.MANUFACTURER.contains("vivo")) {
			autoStartButton.setVisibility(View.VISIBLE);
		} else {
			autoStartButton.setVisibility(View.GONE);
		}

		autoStartButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Each brand maps to an index passed to AutoStartClickListener: xiaomi 0, Letv 1,
				// Honor 2, oppo 3, vivo 4. For example, a device whose brand is HONOR (in any
				// case) shows the dialog with index 2. The first matching branch wins.
				if (Build.BRAND.equalsIgnoreCase("xiaomi")) {
					AlertDialog.Builder ab = new AlertDialog.Builder(SettingsActivity.this);
					ab.setTitle("Enable AutoStart");
					ab.setMessage("Please allow " + getString(R.string.app_name) + " to always run in the background,else our services can't be accessed.");
					ab.setPositiveButton("ALLOW", new AutoStartClickListener(SettingsActivity.this, 0));
					ab.show();
				} else if (Build.BRAND.equalsIgnoreCase("Letv")) {
					AlertDialog.Builder ab = new AlertDialog.Builder(SettingsActivity.this);
					ab.setTitle("Enable AutoStart");
					ab.setMessage("Please allow " + getString(R.string.app_name) + " to always run in the background,else our services can't be accessed.");
					ab.setPositiveButton("ALLOW", new AutoStartClickListener(SettingsActivity.this, 1));
					ab.show();
				} else if (Build.BRAND.equalsIgnoreCase("Honor")) {
					AlertDialog.Builder ab = new AlertDialog.Builder(SettingsActivity.this);
					ab.setTitle("Enable AutoStart");
					ab.setMessage("Please allow " + getString(R.string.app_name) + " to always run in the background,else our services can't be accessed.");
					ab.setPositiveButton("ALLOW", new AutoStartClickListener(SettingsActivity.this, 2));
					ab.show();
				} else if (Build.MANUFACTURER.equalsIgnoreCase("oppo")) {
					AlertDialog.Builder ab = new AlertDialog.Builder(SettingsActivity.this);
					ab.setTitle("Enable AutoStart");
					ab.setMessage("Please allow " + getString(R.string.app_name) + " to always run in the background,else our services can't be accessed.");
					ab.setPositiveButton("ALLOW", new AutoStartClickListener(SettingsActivity.this, 3));
					ab.show();
				} else if (Build.MANUFACTURER.contains("vivo")) {
					AlertDialog.Builder ab = new AlertDialog.Builder(SettingsActivity.this);
					ab.setTitle("Enable AutoStart");
					ab.setMessage("Please allow " + getString(R.string.app_name) + " to always run in the background.Our app runs in background else our services can't be accesed.");
					ab.setPositiveButton("ALLOW", new AutoStartClickListener(SettingsActivity.this, 4));
					ab.show();
				}
			}
		});

		// Listeners are attached only after the initial setChecked calls, so restoring the saved
		// state does not fire them.
		switch_notification.setOnCheckedChangeListener(new NotificationToggleListener(this));
		//lock screen checking
		boolean getLockScreenActive = NetworkUtils.getBooleanPref(SettingsActivity.this, "LOCKSCREEN");
		if (getLockScreenActive) {
			switch_lock_screen.setChecked(true);
		}
		else{
			switch_lock_screen.setChecked(false);
		}
		switch_lock_screen.setOnCheckedChangeListener(new LockScreenToggleListener(this));

		//Show Wifi checking
		boolean getWifiUsageActive = NetworkUtils.getBooleanPref(SettingsActivity.this, "SHOW_WIFI_DATA");
		if (getWifiUsageActive) {
			switch_wifi_usage.setChecked(true);
		}
		else{
			switch_wifi_usage.setChecked(false);
		}
		switch_wifi_usage.setOnCheckedChangeListener(new WifiUsageToggleListener(this));

		//Show Up Down Speed checking
		boolean getUpDownSpeedActive = NetworkUtils.getBooleanPref(SettingsActivity.this, "SHOW_UP_DOWN_SPEED");
		// Has the same effect as the if/else blocks around it, passing the flag straight to
		// setChecked.
		switch_up_down_speed.setChecked(getUpDownSpeedActive);
		switch_up_down_speed.setOnCheckedChangeListener(new UpDownSpeedToggleListener(this));

		//Start on Boot checking
		boolean getStartBootActive = NetworkUtils.getBooleanPref(SettingsActivity.this, "START_BOOT");
		if (getStartBootActive) {
			switch_start_boot.setChecked(true);
		}
		else{
			switch_start_boot.setChecked(false);
		}
		switch_start_boot.setOnCheckedChangeListener(new StartBootToggleListener(this));

	}

	/**
	 * Unchecks the notification switch, makes the three dependent switches ignore taps and greys
	 * their labels; switch_start_boot and the liner_ layouts are left alone.
	 */
	public final void applyDisabledState() {
		switch_notification.setChecked(false);
		switch_lock_screen.setClickable(false);
		switch_wifi_usage.setClickable(false);
		switch_up_down_speed.setClickable(false);
		txt_show_wifi.setTextColor(ContextColorCompat.getColor(SettingsActivity.this, R.color.gray));
		txt_lock_screen.setTextColor(ContextColorCompat.getColor(SettingsActivity.this, R.color.gray));
		txt_up_down.setTextColor(ContextColorCompat.getColor(SettingsActivity.this, R.color.gray));

	}

	/**
	 * Mirror of applyDisabledState: checks the notification switch, lets the dependent switches
	 * take taps again and turns their labels black.
	 */
	public final void applyEnabledState() {
		switch_notification.setChecked(true);
		switch_lock_screen.setClickable(true);
		switch_wifi_usage.setClickable(true);
		switch_up_down_speed.setClickable(true);
		txt_show_wifi.setTextColor(ContextColorCompat.getColor(SettingsActivity.this, R.color.black));
		txt_lock_screen.setTextColor(ContextColorCompat.getColor(SettingsActivity.this, R.color.black));
		txt_up_down.setTextColor(ContextColorCompat.getColor(SettingsActivity.this, R.color.black));

	}

	@Override
	public final void onPointerCaptureChanged(boolean hasCapture) {
		super.onPointerCaptureChanged(hasCapture);
	}


	/**
	 * Reached through BackClickListener, which the binding sets on img_back; it calls
	 * super.onBackPressed so the standard back handling runs.
	 */
	@OnClick(R.id.img_back)
	public void OnBackClick() {
		super.onBackPressed();

	}
	/**
	 * Releases the ad before the activity is torn down; the null check covers an adView that was
	 * never created.
	 */
	@Override
	public final void onDestroy() {
		if (adView != null) {
			adView.destroy();
		}
		super.onDestroy();
	}
	/**
	 * Pauses the ad before the superclass pause, while onResume resumes it only after the
	 * superclass, which keeps ad activity inside the resumed window.
	 */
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
	
}
