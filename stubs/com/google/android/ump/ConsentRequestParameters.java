package com.google.android.ump;

/*
 * Stand-in for the User Messaging Platform's ConsentRequestParameters: an empty value.
 */
public final class ConsentRequestParameters {

    ConsentRequestParameters() {
    }

    /**
     * Has no setters, unlike the SDK's builder.
     */
    public static final class Builder {

        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
