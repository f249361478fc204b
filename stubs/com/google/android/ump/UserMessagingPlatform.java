package com.google.android.ump;

import android.app.Activity;
import android.content.Context;

/*
 * Stand-in for the User Messaging Platform's entry point: one ConsentInformation; the consent and
 * privacy-options forms show nothing and call back at once with no error.
 */
public final class UserMessagingPlatform {
    private static final ConsentInformation consentInformation = new ConsentInformation();

    public static ConsentInformation getConsentInformation(Context context) {
        return consentInformation;
    }

    /**
     * No form is shown, and the listener runs at once with no error, unlike the SDK.
     */
    public static void loadAndShowConsentFormIfRequired(Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
        listener.onConsentFormDismissed(null);
    }

    public static void showPrivacyOptionsForm(Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
        listener.onConsentFormDismissed(null);
    }
}
