package referrer;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.android.installreferrer.api.InstallReferrerStateListener;

import update.StoreHelper;

/**
 * Binds the referrer client to the store's service and tells the listener when the setup has
 * finished (response 0, OK) or the service went away.
 */
public final class ReferrerServiceConnection implements ServiceConnection {
    public final ReferrerClient client;
    public final InstallReferrerStateListener listener;

    public ReferrerServiceConnection(ReferrerClient client, InstallReferrerStateListener listener) {
        this.client = client;
        this.listener = listener;
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder binder) {
        StoreHelper.logInfo("Install Referrer service connected.");
        this.client.service = () -> binder;
        this.client.clientState = 2;
        this.listener.onInstallReferrerSetupFinished(0);
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        StoreHelper.logWarning("Install Referrer service disconnected.");
        this.client.service = null;
        this.client.clientState = 0;
        this.listener.onInstallReferrerServiceDisconnected();
    }
}
