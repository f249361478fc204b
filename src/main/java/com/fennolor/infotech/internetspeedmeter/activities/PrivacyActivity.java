/*
 * Loads a privacy policy page into a WebView under a themed header, and decides whether to show a
 * privacy settings button. The button appears only when the shared ConsentHelper reports that
 * privacy options are required. Click handling and page-load handling go to listener objects built
 * with this activity.
 */
package com.fennolor.infotech.internetspeedmeter.activities;

import theme.ThemeUtils;

import consent.ConsentHelper;

import listeners.BackClickListener;
import listeners.PrivacyWebViewClient;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.fennolor.infotech.internetspeedmeter.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.ump.ConsentInformation.PrivacyOptionsRequirementStatus;

public class PrivacyActivity extends AppCompatActivity {

    public WebView webView;
    public MaterialButton privacyButton;
    public ProgressBar progressBar;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy);
        getWindow().setStatusBarColor(ThemeUtils.getThemeColor(3, this));
        // The navigation bar gets the same theme color as the status bar only on API 27 and later;
        // older devices keep their default bar color.
        if (Build.VERSION.SDK_INT >= 27) {
            getWindow().setNavigationBarColor(ThemeUtils.getThemeColor(3, this));
        }

        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.liner_action_bar);
        linearLayout.setBackgroundColor(ThemeUtils.getThemeColor(3, this));


        privacyButton = findViewById(R.id.btn_privacy_settings);

    progressBar = findViewById(R.id.progressBar);


        // The consent helper is a lazily created singleton
        if (ConsentHelper.instance == null) {
            ConsentHelper.instance = new ConsentHelper(this, 14);
        }
        // REQUIRED from the consent SDK means an entry point to privacy options must be offered;
        // every other status, including UNKNOWN, hides the button.
        if (ConsentHelper.instance.consentInformation.getPrivacyOptionsRequirementStatus() == PrivacyOptionsRequirementStatus.REQUIRED) {
            privacyButton.setVisibility(View.VISIBLE);
        } else {
            privacyButton.setVisibility(View.GONE);
        }

        privacyButton.setOnClickListener(new BackClickListener(this, 0));

        webView = findViewById(R.id.webView);
        // The client is set before loadUrl so that it also handles the first page load.
        webView.setWebViewClient(new PrivacyWebViewClient(this, 0));
        webView.loadUrl("https://privacy-policy.example/document");


    }
}
