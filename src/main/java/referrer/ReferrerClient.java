package referrer;

import android.content.Context;

import referrerservice.ReferrerService;

/**
 * The connection to the store's install-referrer service. clientState: 0 not connected,
 * 1 connecting, 2 connected, 3 closed.
 */
public final class ReferrerClient {
    public int clientState;
    public ReferrerService service;
    public ReferrerServiceConnection serviceConnection;
    public final Context context;

    public ReferrerClient(Context context) {
        this.context = context.getApplicationContext();
    }
}
