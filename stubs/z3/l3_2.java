package z3;

import s3.c_2;

/*
 * Stand-in for the mobile-ads SDK internal z3.l3_2: carries an AdListener to the loader builder.
 */
public final class l3_2 {
    public final c_2 a;

    public l3_2(c_2 adListener) {
        a = adListener;
    }
}
