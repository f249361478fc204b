package z3;

import android.content.Context;

import z4.lz;

/*
 * Stand-in for the mobile-ads SDK internal z3.i_2: d makes the native-ad loader builder (e0_2)
 * for the ad unit.
 */
public final class i_2 {
    private final String adUnitId;

    public i_2(l_2 clientApi, Context context, String adUnitId, lz adapterCreator) {
        this.adUnitId = adUnitId;
    }

    public e0_2 d(Context context, boolean remote) {
        return new e0_2(context, adUnitId);
    }
}
