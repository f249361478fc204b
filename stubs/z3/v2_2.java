package z3;

/*
 * Stand-in for the mobile-ads SDK internal z3.v2_2: the empty loader used when building fails;
 * it loads nothing.
 */
public final class v2_2 {

    public v2_2(w2_2 engine) {
    }
}
