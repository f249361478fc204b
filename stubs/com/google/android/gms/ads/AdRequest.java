package com.google.android.gms.ads;

import android.os.Bundle;

/*
 * Stand-in for Google Mobile Ads' AdRequest (the SDK is not served): an empty request value.
 */
public class AdRequest {

    public AdRequest(Builder builder) {
    }

    public static class Builder {

        /**
         * Drops the extras the SDK would keep.
         */
        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle networkExtras) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
