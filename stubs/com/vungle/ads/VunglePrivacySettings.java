package com.vungle.ads;

/*
 * Stand-in for the Vungle ads SDK's privacy settings (the SDK is not served).
 * It keeps the flags the app sets; no ad is ever requested.
 */
public final class VunglePrivacySettings {
    public static boolean gdprConsent;
    public static String gdprMessageVersion;
    public static boolean ccpaConsent;

    public static void setGDPRStatus(boolean optedIn, String messageVersion) {
        gdprConsent = optedIn;
        gdprMessageVersion = messageVersion;
    }

    public static void setCCPAStatus(boolean optedIn) {
        ccpaConsent = optedIn;
    }
}
