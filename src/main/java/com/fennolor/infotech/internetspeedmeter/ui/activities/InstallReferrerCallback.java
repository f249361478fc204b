/*
 * Receives install referrer connection events from InstallReferrerClient and ignores both: setup
 * completion with any response code, and disconnection.
 */
package com.fennolor.infotech.internetspeedmeter.ui.activities;

import com.android.installreferrer.api.InstallReferrerStateListener;

public final class InstallReferrerCallback implements InstallReferrerStateListener {

    @Override
    public void onInstallReferrerSetupFinished(int responseCode) {
    }

    @Override
    public void onInstallReferrerServiceDisconnected() {
    }
}
