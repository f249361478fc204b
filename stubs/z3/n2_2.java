package z3;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;

import x3.b_2;
import z4.lz;

/*
 * Stand-in for the mobile-ads SDK internal z3.n2_2, the settings manager behind
 * MobileAds.initialize: a and e are its locks, b the waiting callbacks, c "started", d "done",
 * f its client. d(...) initialises through the MobileAds stand-in; a() then reports to the
 * callbacks.
 */
public final class n2_2 {
    private static final n2_2 instance = new n2_2();
    public final Object a = new Object();
    public final ArrayList<b_2> b = new ArrayList<>();
    public boolean c;
    public boolean d;
    public final Object e = new Object();
    public final Client f = new Client();

    public static n2_2 b() {
        return instance;
    }

    public void a() {
        synchronized (a) {
            c = false;
            d = true;
            for (b_2 callback : b) {
                callback.a();
            }
            b.clear();
        }
    }

    public void d(Context context) {
        // The SDK's InitializationStatus is thrown away here, so the callbacks in b are called
        // with no status, unlike the SDK's OnInitializationCompleteListener, which receives it.
        MobileAds.initialize(context, status -> a());
    }

    public void e(Context context) {
    }

    public static final class Client {
        public void e2(m2_2 listener) throws RemoteException {
        }

        public void W3(lz adapterCreator) throws RemoteException {
        }
    }
}
