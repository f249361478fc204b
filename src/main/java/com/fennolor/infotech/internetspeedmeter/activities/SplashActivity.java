/*
 * Shows the splash layout, then creates and starts a SplashTimer with this activity; the activity
 * keeps no state of its own.
 */
package com.fennolor.infotech.internetspeedmeter.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.fennolor.infotech.internetspeedmeter.R;

import app.speedtest.ui.SplashTimer;

public class SplashActivity extends AppCompatActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splace);

        new SplashTimer(SplashActivity.this).start();
    }
}
