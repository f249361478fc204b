package z3;

import s3.e_2;

/*
 * Stand-in for the mobile-ads SDK internal z3.e2_2: an ad request's parcel, here the request
 * itself.
 */
public final class e2_2 {
    public final e_2 a;

    public e2_2(e_2 request) {
        a = request;
    }
}
