/*
 * One class stands in for three callback types, and kind with target selects the behaviour. The
 * three are consent form dismissal, consent info update failure and an activity result. Update
 * failures are routed into the dismissal path, so ads may still start when consent given earlier
 * allows them.
 */
package callbacks;

import android.content.pm.PackageManager;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.speedtest.ui.InterstitialLoadCallback;
import app.speedtest.ui.NetworkStatsHelper;
import app.speedtest.ui.SettingsClickListener;

import com.fennolor.infotech.internetspeedmeter.R;
import com.fennolor.infotech.internetspeedmeter.activities.MainActivity;
import com.fennolor.infotech.internetspeedmeter.activities.PermissionActivity;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

/**
 * Kind 1: the privacy-options form opened from the settings closed. Kind 17: the home screen's
 * consent gathering finished; ads start once if consent allows them. Kind 16: the consent update
 * failed, passed on to its kind-17 target. Kind 18: back from the usage-access settings.
 */
public final class ConsentCallback implements ConsentForm.OnConsentFormDismissedListener,
        ConsentInformation.OnConsentInfoUpdateFailureListener, ActivityResultCallback<ActivityResult> {
    public final Object target;
    public final int kind;

    public ConsentCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onConsentFormDismissed(FormError formError) {
        // Only kind 1 is matched. Every other kind, including the forwarded 16, runs the
        // home-screen branch and needs a MainActivity target.
        switch (this.kind) {
            case 1:
                if (formError != null) {
                    Toast.makeText(((SettingsClickListener) this.target).activity, formError.getMessage(), Toast.LENGTH_SHORT).show();
                }
                return;
            default:
                MainActivity activity = (MainActivity) this.target;
                if (formError != null) {
                    Log.w("MainActivity", formError.getErrorCode() + ": " + formError.getMessage());
                }
                // getAndSet(true) returns the old value, so only the first dismissal that sees
                // false initializes the ad SDK. Later dismissals skip this block even when consent
                // allows ads.
                if (activity.consentManager.consentInformation.canRequestAds() && !activity.adsInitialized.getAndSet(true)) {
                    MobileAds.initialize(activity);
                    // An interstitial is requested only when none is held, so a loaded ad is never
                    // replaced here.
                    if (activity.interstitialAd == null) {
                        InterstitialAd.load(activity, activity.getString(R.string.Fullscreen), new AdRequest.Builder().build(), new InterstitialLoadCallback(activity));
                    }
                }
        }
    }

    /**
     * The failure's error goes to the target's dismissal handler, so the target must itself be a
     * ConsentCallback.
     */
    @Override
    public final void onConsentInfoUpdateFailure(FormError formError) {
        ((ConsentCallback) this.target).onConsentFormDismissed(formError);
    }

    @Override
    public final void onActivityResult(ActivityResult result) {
        PermissionActivity activity = (PermissionActivity) this.target;
        // Nothing changes while access is still missing, so the row stays clickable for another
        // try.
        if (activity.hasUsageAccess()) {
            activity.allFileIcon.setVisibility(View.VISIBLE);
            activity.allFileLayout.setClickable(false);
            // The finish button needs both grants, usage access and phone state. With usage access
            // but no phone-state permission, it stays disabled and unclickable.
            boolean granted = NetworkStatsHelper.checkPhoneStatePermission(activity) == PackageManager.PERMISSION_GRANTED;
            activity.finishButton.setEnabled(granted);
            activity.finishButton.setClickable(granted);
        }
    }
}
