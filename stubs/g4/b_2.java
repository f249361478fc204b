package g4;

import com.google.android.gms.ads.nativead.NativeAd;

/*
 * Stand-in for the mobile-ads SDK's g4.b_2 (NativeAd, R8 name): a is the star rating; c_2 the
 * loaded-ad listener.
 */
public abstract class b_2 extends NativeAd {

    public Double a() {
        return getStarRating();
    }

    public interface c_2 {
        void a(b_2 nativeAd);
    }
}
