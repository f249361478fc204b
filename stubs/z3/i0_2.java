package z3;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.ads.appopen.AppOpenAd;

import z4.dl;

/*
 * Stand-in for the mobile-ads SDK internal z3.i0_2, the app-open ad manager: n3 sets the
 * orientation, b1 the load callback, j1 loads through the AppOpenAd stand-in.
 */
public final class i0_2 {
    private final Context context;
    private final String adUnitId;
    private int orientation;
    private dl loadCallback;

    public i0_2(Context context, String adUnitId) {
        this.context = context;
        this.adUnitId = adUnitId;
    }

    public void n3(a4_2 adOrientation) {
        orientation = adOrientation.a;
    }

    public void b1(dl loadCallback) {
        this.loadCallback = loadCallback;
    }

    public void j1(e2_2 request) throws RemoteException {
        AppOpenAd.load(context, adUnitId, request.a, orientation, loadCallback);
    }
}
