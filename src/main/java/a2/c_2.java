package a2;

import com.android.installreferrer.api.InstallReferrerStateListener;

/**
 * Listener of the install-referrer client under the other version's names: a when setup finishes
 * (0 = connected), b when the service is lost.
 */
public interface c_2 extends InstallReferrerStateListener {
    void a(int responseCode);

    void b();

    @Override
    default void onInstallReferrerSetupFinished(int responseCode) {
        a(responseCode);
    }

    @Override
    default void onInstallReferrerServiceDisconnected() {
        b();
    }
}
