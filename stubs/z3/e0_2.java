package z3;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.ads.AdLoader;

import z4.g20;

/*
 * Stand-in for the mobile-ads SDK internal z3.e0_2, the native-ad loader builder, over the
 * AdLoader.Builder stand-in: h1 takes the ad listener, m0 the AdListener, a builds.
 */
public final class e0_2 {
    private final AdLoader.Builder builder;

    public e0_2(Context context, String adUnitId) {
        builder = new AdLoader.Builder(context, adUnitId);
    }

    public void h1(g20 listener) throws RemoteException {
        builder.forNativeAd(listener);
    }

    public void m0(l3_2 adListener) throws RemoteException {
        builder.withAdListener(adListener.a);
    }

    public AdLoader a() throws RemoteException {
        return builder.build();
    }
}
