/*
 * Runs after a successful consent info update and asks the messaging platform to load the form and
 * show it only when required. activity must be an Activity, and listener must be a
 * ConsentCallback, which is told when the form closes.
 */
package callbacks;

import android.app.Activity;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

/**
 * Kind 8: the consent information is up to date; the consent form is shown if required, and its
 * close is reported to the given listener.
 */
public final class ConsentErrorCallback implements ConsentInformation.OnConsentInfoUpdateSuccessListener {
    public final int kind;
    public final Object activity;
    public final Object listener;

    public ConsentErrorCallback(int kind, Object activity, Object listener) {
        this.kind = kind;
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public final void onConsentInfoUpdateSuccess() {
        UserMessagingPlatform.loadAndShowConsentFormIfRequired((Activity) this.activity, (ConsentCallback) this.listener);
    }
}
