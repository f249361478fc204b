package z3;

/*
 * Stand-in for the mobile-ads SDK internal z3.w2_2: the empty loader's engine.
 */
public final class w2_2 {
}
