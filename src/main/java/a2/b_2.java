package a2;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;

/**
 * The install-referrer client the home screen's first run drives: a is its state (0 idle,
 * 1 connecting, 2 connected, 3 closed), b the context, c the bound service, d the connection.
 */
public final class b_2 {
    public int a;
    public final Context b;
    public IBinder c;
    public a_2 d;

    public b_2(Context context) {
        b = context.getApplicationContext();
    }

    /**
     * Connection to the store's referrer service: reports setup finished or the service lost.
     */
    public final class a_2 implements ServiceConnection {
        public final c_2 listener;

        public a_2(c_2 listener) {
            this.listener = listener;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            c = service;
            a = 2;
            listener.a(0);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            c = null;
            a = 0;
            listener.b();
        }
    }
}
