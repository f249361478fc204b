package z3;

/*
 * Stand-in for the mobile-ads SDK internal z3.l_2: the client API the loaders are built on.
 */
public final class l_2 {
}
