package z3;

/*
 * Stand-in for the mobile-ads SDK internal z3.o_2: d.c reads the SDK's flags, all off here.
 */
public final class o_2 {
    public static final o_2 d = new o_2();
    public final Flags c = new Flags();

    public static final class Flags {
        public Object a(Object flag) {
            return Boolean.FALSE;
        }
    }
}
