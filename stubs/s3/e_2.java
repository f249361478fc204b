package s3;

import com.google.android.gms.ads.AdRequest;

import z3.e2_2;

/*
 * Stand-in for the mobile-ads SDK's s3.e_2 (AdRequest, R8 name) over the AdRequest stand-in;
 * a is the request parcel the SDK's loaders read, a_2 the Builder.
 */
public final class e_2 extends AdRequest {
    public final e2_2 a = new e2_2(this);

    public e_2(a_2 builder) {
        super(builder);
    }

    public static final class a_2 extends AdRequest.Builder {
    }
}
