package z3;

/*
 * Stand-in for the mobile-ads SDK internal z3.n_2: the SDK's singleton, f.b its client API.
 */
public final class n_2 {
    public static final n_2 f = new n_2();
    public final l_2 b = new l_2();
}
