package z3;

/*
 * Stand-in for the mobile-ads SDK internal z3.a4_2: the app-open ad's orientation.
 */
public final class a4_2 {
    public final int a;

    public a4_2(int orientation) {
        a = orientation;
    }
}
