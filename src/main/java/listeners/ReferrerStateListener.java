package listeners;

import com.android.installreferrer.api.InstallReferrerStateListener;

/**
 * Kind 26: the install-referrer connection of the home screen's first run; its result is not used.
 */
public final class ReferrerStateListener implements InstallReferrerStateListener {
    public final int kind;

    public ReferrerStateListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onInstallReferrerSetupFinished(int responseCode) {
    }

    @Override
    public final void onInstallReferrerServiceDisconnected() {
    }
}
