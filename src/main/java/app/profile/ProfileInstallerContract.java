/*
 * Abstract contract that builds a launch Intent from an input and parses a result code and Intent
 * back; createCallback defaults to null.
 */
package app.profile;

import android.content.Context;
import android.content.Intent;

public abstract class ProfileInstallerContract {
    public abstract Intent createIntent(Context context, Object input);

    public abstract Object parseResult(int resultCode, Intent intent);

    public ProfileInstallCallback createCallback(Context context, Object input) {
        return null;
    }
}
