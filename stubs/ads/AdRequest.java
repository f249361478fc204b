package ads;

/*
 * Stand-in for the mobile-ads SDK's AdRequest under the name the other version's settings and
 * speed-test screens use.
 */
public final class AdRequest extends com.google.android.gms.ads.AdRequest {

    public AdRequest(Builder builder) {
        super(builder);
    }

    public static final class Builder extends com.google.android.gms.ads.AdRequest.Builder {
    }
}
