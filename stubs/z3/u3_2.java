package z3;

/*
 * Stand-in for the mobile-ads SDK internal z3.u3_2: the app-open ad size (c()).
 */
public final class u3_2 {

    public static u3_2 c() {
        return new u3_2();
    }
}
