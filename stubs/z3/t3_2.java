package z3;

import android.content.Context;

/*
 * Stand-in for the mobile-ads SDK internal z3.t3_2: converts a request parcel for the loader
 * (here it passes it on).
 */
public final class t3_2 {
    public static final t3_2 a = new t3_2();

    public e2_2 a(Context context, e2_2 requestParcel) {
        return requestParcel;
    }
}
