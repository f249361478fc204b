package z4;

/*
 * Stand-in for the mobile-ads SDK internal z4.jr: background-thread switches a, b, d, all off.
 */
public final class jr {
    public static final jr a = new jr(), b = new jr(), d = new jr();

    public Object e() {
        return Boolean.FALSE;
    }
}
