package com.google.ads.mediation.admob;

/*
 * Stand-in for the AdMob mediation adapter class; the app names it only as the key of its
 * network extras.
 */
public final class AdMobAdapter {
}
