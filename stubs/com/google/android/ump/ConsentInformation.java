package com.google.android.ump;

import android.app.Activity;

/*
 * Stand-in for the User Messaging Platform's ConsentInformation (the SDK is not served). It
 * answers "privacy options required, ads may be requested"; the update succeeds at once.
 */
public final class ConsentInformation {

    ConsentInformation() {
    }

    /**
     * Succeeds at once on the calling thread; the SDK asks its servers asynchronously and may
     * fail.
     */
    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
            OnConsentInfoUpdateSuccessListener onSuccess, OnConsentInfoUpdateFailureListener onFailure) {
        onSuccess.onConsentInfoUpdateSuccess();
    }

    /**
     * Always true here, whatever consent was given.
     */
    public boolean canRequestAds() {
        return true;
    }

    public PrivacyOptionsRequirementStatus getPrivacyOptionsRequirementStatus() {
        return PrivacyOptionsRequirementStatus.REQUIRED;
    }

    public enum PrivacyOptionsRequirementStatus {
        UNKNOWN, NOT_REQUIRED, REQUIRED
    }

    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError formError);
    }
}
