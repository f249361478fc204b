package com.google.android.gms.ads;

/*
 * Stand-in for Google Mobile Ads' AdError. The stand-in ads never fail, so none is made here.
 */
public class AdError {
    private final int code;
    private final String message;

    public AdError(int code, String message, String domain) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
