package z4;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/*
 * Stand-in for the mobile-ads SDK internal z4.r70: its background executors.
 */
public final class r70 {
    public static final ExecutorService a = Executors.newCachedThreadPool(), b = a;
}
