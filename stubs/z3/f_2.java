package z3;

import android.content.Context;

import z4.lz;

/*
 * Stand-in for the mobile-ads SDK internal z3.f_2: d makes the app-open ad manager (i0_2) for the
 * ad unit.
 */
public final class f_2 {
    private final String adUnitId;

    public f_2(l_2 clientApi, Context context, u3_2 adSize, String adUnitId, lz adapterCreator) {
        this.adUnitId = adUnitId;
    }

    public i0_2 d(Context context, boolean remote) {
        return new i0_2(context, adUnitId);
    }
}
