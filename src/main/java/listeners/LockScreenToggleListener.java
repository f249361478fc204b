/*
 * Persists the lock-screen switch: every change in checked state is written at once through
 * NetworkUtils.savePreference under LOCKSCREEN, using the constructor's context.
 */
package listeners;

import android.content.Context;
import android.widget.CompoundButton;

import utils.NetworkUtils;

/**
 * The lock-screen switch: saves LOCKSCREEN.
 */
public final class LockScreenToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final Context context;

    public LockScreenToggleListener(Context context) {
        this.context = context;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        NetworkUtils.savePreference(context, "LOCKSCREEN", isChecked);
    }
}
