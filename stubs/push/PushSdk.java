package push;

import com.onesignal.internal.OneSignalImp;

import kotlin.Lazy;
import kotlin.LazyKt;

/*
 * Stand-in for the push SDK's entry object: it hands out the one push client lazily.
 */
public final class PushSdk {
    public static final Lazy<OneSignalImp> lazyImpl = LazyKt.lazy(OneSignalImp::new);
}
