package com.google.android.gms.ads;

/*
 * Stand-in for Google Mobile Ads' AdError. The stand-in ads never fail, so none is made here.
 */
public class AdError {
}
