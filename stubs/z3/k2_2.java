package z3;

import android.content.Context;

import x3.b_2;

/*
 * Stand-in for the mobile-ads SDK internal z3.k2_2: initialisation run on the other executor.
 */
public final class k2_2 extends j2_2 {

    public k2_2(n2_2 settingManager, Context context, b_2 callback) {
        super(settingManager, context, callback);
    }
}
