/*
 * Builds the settings screen. Saved preferences set each switch's initial state, then each switch
 * gets a SettingsToggleListener and each tappable image or button a SettingsClickListener, told
 * apart only by an integer. The notification preference decides, through enableNotificationOptions
 * or disableNotificationOptions, whether the dependent switches take taps and whether their labels
 * are black or gray. A privacy-settings icon appears only when the shared ConsentHelper reports
 * privacy options as required, and an auto-start button only on certain device brands. An adaptive
 * banner ad fills the ad container and is paused, resumed and destroyed along with the activity.
 */
package com.fennolor.infotech.internetspeedmeter.activities;

import androidx.core.content.ContextCompat;

import consent.ConsentHelper;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;

import com.fennolor.infotech.internetspeedmeter.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import app.speedtest.ui.SettingsClickListener;
import app.speedtest.ui.SettingsToggleListener;

import utils.NetworkUtils;

import com.google.android.ump.ConsentInformation.PrivacyOptionsRequirementStatus;

@SuppressLint("NonConstantResourceId")
public class SettingsActivity extends AppCompatActivity {
    public static final int DEFAULT_FLAG;
    /**
     * The first two switches both mirror the NOTIFICATION preference. Four others (lock screen,
     * wifi, mobile, up/down) depend on it, while the start-on-boot switch does not.
     */
    public SwitchCompat notificationSwitch, notificationConnectSwitch, lockScreenSwitch, wifiUsageSwitch, mobileUsageSwitch, upDownSwitch, startBootSwitch;
    public TextView showWifiText, showMobileText, lockScreenText, upDownText;
    public ImageView privacySettingIcon;
    public Button autoStartButton;
    public AdView adView;
    public FrameLayout adContainer;

    static {
        DEFAULT_FLAG = 0;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        adContainer = findViewById(R.id.medium_rectangle);
        privacySettingIcon = findViewById(R.id.img_privacy_setting);
        ImageView backImage = findViewById(R.id.img_back);
        notificationSwitch=findViewById(R.id.switch_notification);
        notificationConnectSwitch=findViewById(R.id.switch_notification_connect);
        lockScreenSwitch=findViewById(R.id.switch_lock_screen);
        wifiUsageSwitch=findViewById(R.id.switch_wifi_usage);
        mobileUsageSwitch=findViewById(R.id.switch_mobile_usage);
        upDownSwitch=findViewById(R.id.switch_up_down_speed);
        startBootSwitch = findViewById(R.id.switch_start_boot);
        LinearLayout liner_show_wifi = findViewById(R.id.liner_show_wifi);
        LinearLayout liner_lock_screen = findViewById(R.id.liner_lock_screen);
        LinearLayout liner_up_down = findViewById(R.id.liner_up_down);
        showWifiText=findViewById(R.id.txt_show_wifi);
        showMobileText=findViewById(R.id.txt_show_mobile);
        lockScreenText=findViewById(R.id.txt_lock_screen);
        upDownText=findViewById(R.id.txt_up_down);

        // ConsentHelper.instance is a shared static; it is created here with this activity only
        // while it is still null.
        if (ConsentHelper.instance == null) {
            ConsentHelper.instance = new ConsentHelper(this);
        }
        // Only REQUIRED shows the icon; NOT_REQUIRED and UNKNOWN both hide it.
        if (ConsentHelper.instance.consentInformation.getPrivacyOptionsRequirementStatus() == PrivacyOptionsRequirementStatus.REQUIRED) {
            privacySettingIcon.setVisibility(View.VISIBLE);
        } else {
            privacySettingIcon.setVisibility(View.GONE);
        }


        privacySettingIcon.setOnClickListener(new SettingsClickListener(this, 0));


        // The ad unit and size are set before loadAd, as the ads SDK expects. The size comes from
        // getAdSize, so it matches the current window width.
        adView = new AdView(this);
        adView.setAdUnitId(getResources().getString(R.string.Banner));

        com.google.android.gms.ads.AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        adContainer.addView(adView);

        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        // This runs before any toggle listener is attached below, so the setChecked calls inside
        // these helpers cannot fire SettingsToggleListener during setup.
        if(NetworkUtils.getBooleanPref(SettingsActivity.this, "NOTIFICATION")){
            enableNotificationOptions();
        }else {
            disableNotificationOptions();
        }
        autoStartButton = findViewById(R.id.buttonAutoStart);

        // The first three checks compare the brand case-insensitively, and the fourth compares the
        // manufacturer case-insensitively. The last is a case-sensitive substring match on the
        // manufacturer. Every other device hides the button.
        if (Build.BRAND.equalsIgnoreCase("xiaomi") || Build.BRAND.equalsIgnoreCase("Letv") || Build.BRAND.equalsIgnoreCase("Honor") || Build.MANUFACTURER.equalsIgnoreCase("oppo")
                || Build.MANUFACTURER.contains("vivo")) {
            autoStartButton.setVisibility(View.VISIBLE);
        } else {
            autoStartButton.setVisibility(View.GONE);
        }

        autoStartButton.setOnClickListener(new SettingsClickListener(this, 1));

        backImage.setOnClickListener(new SettingsClickListener(this, 2));

        notificationSwitch.setOnCheckedChangeListener(new SettingsToggleListener(this, 0));
        notificationConnectSwitch.setOnCheckedChangeListener(new SettingsToggleListener(this, 1));
        // Each switch gets its saved state before its listener is attached, so restoring the state
        // does not fire the listener.
        if(NetworkUtils.getBooleanPref(SettingsActivity.this, "LOCKSCREEN")){
            lockScreenSwitch.setChecked(true);
        }else {
            lockScreenSwitch.setChecked(false);
        }
        lockScreenSwitch.setOnCheckedChangeListener(new SettingsToggleListener(this, 2));


        // These two flags are read straight from the "appdata" preferences file with a default of
        // false. The other switches go through NetworkUtils.getBooleanPref.
        if(getSharedPreferences("appdata", Context.MODE_PRIVATE).getBoolean("SHOW_WIFI_DATA", false)){
            wifiUsageSwitch.setChecked(true);
        }else {
            wifiUsageSwitch.setChecked(false);
        }

        if(getSharedPreferences("appdata", Context.MODE_PRIVATE).getBoolean("SHOW_MOBILE_DATA", false)){
            mobileUsageSwitch.setChecked(true);
        }else {
            mobileUsageSwitch.setChecked(false);
        }
        wifiUsageSwitch.setOnCheckedChangeListener(new SettingsToggleListener(this, 3));
        mobileUsageSwitch.setOnCheckedChangeListener(new SettingsToggleListener(this, 4));
        upDownSwitch.setChecked(NetworkUtils.getBooleanPref(SettingsActivity.this, "SHOW_UP_DOWN_SPEED"));
        upDownSwitch.setOnCheckedChangeListener(new SettingsToggleListener(this, 5));

        if (NetworkUtils.getBooleanPref(SettingsActivity.this, "START_BOOT")){
            startBootSwitch.setChecked(true);
        } else {
            startBootSwitch.setChecked(false);
        }
        startBootSwitch.setOnCheckedChangeListener(new SettingsToggleListener(this, 6));
    }

    @Override
    public final void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        // The banner is paused before the activity pauses, resumed only after the activity
        // resumes, and destroyed before the activity's own teardown, so it is active only while
        // the screen is in the foreground.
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
     * Converts the available width from pixels to density-independent units, which the adaptive
     * banner size takes. For example, 1080 px at density 2.75 gives 392.7, which the cast
     * truncates to 392 dp. The SDK then picks a banner height for that width in the current
     * orientation.
     */
    private com.google.android.gms.ads.AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int widthPixels = displayMetrics.widthPixels;

        // Window metrics exist from API 30; older versions use the display width.
        float adWidthPixels = Build.VERSION.SDK_INT >= 30
                ? getWindowManager().getCurrentWindowMetrics().getBounds().width()
                : widthPixels;

        float density = displayMetrics.density;

        int adWidth = (int) (adWidthPixels / density);

        return com.google.android.gms.ads.AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(SettingsActivity.this, adWidth);
    }

    /**
     * Turns both notification switches off, blocks taps on the four dependent switches and grays
     * their labels. Their checked states and the start-on-boot switch are left as they were.
     */
    public final void disableNotificationOptions(){
        notificationSwitch.setChecked(false);
        notificationConnectSwitch.setChecked(false);
        lockScreenSwitch.setClickable(false);
        wifiUsageSwitch.setClickable(false);
        mobileUsageSwitch.setClickable(false);
        upDownSwitch.setClickable(false);
        showWifiText.setTextColor(ContextCompat.getColor(SettingsActivity.this, R.color.gray));
        showMobileText.setTextColor(ContextCompat.getColor(SettingsActivity.this, R.color.gray));
        lockScreenText.setTextColor(ContextCompat.getColor(SettingsActivity.this, R.color.gray));
        upDownText.setTextColor(ContextCompat.getColor(SettingsActivity.this, R.color.gray));
    }

    /**
     * Reverses disableNotificationOptions: turns both notification switches on, allows taps on the
     * four dependent switches and sets their labels back to black.
     */
    public final void enableNotificationOptions(){
        notificationSwitch.setChecked(true);
        notificationConnectSwitch.setChecked(true);
        lockScreenSwitch.setClickable(true);
        wifiUsageSwitch.setClickable(true);
        mobileUsageSwitch.setClickable(true);
        upDownSwitch.setClickable(true);
        showWifiText.setTextColor(ContextCompat.getColor(SettingsActivity.this, R.color.black));
        showMobileText.setTextColor(ContextCompat.getColor(SettingsActivity.this, R.color.black));
        lockScreenText.setTextColor(ContextCompat.getColor(SettingsActivity.this, R.color.black));
        upDownText.setTextColor(ContextCompat.getColor(SettingsActivity.this, R.color.black));
    }
}
