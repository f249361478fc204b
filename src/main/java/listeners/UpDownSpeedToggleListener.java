/*
 * Persists the up/down speed switch: every change in checked state is saved at once under
 * SHOW_UP_DOWN_SPEED through NetworkUtils.savePreference, using the constructor's context.
 */
package listeners;

import android.content.Context;
import android.widget.CompoundButton;

import utils.NetworkUtils;

/**
 * The up/down speed switch: saves SHOW_UP_DOWN_SPEED.
 */
public final class UpDownSpeedToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final Context context;

    public UpDownSpeedToggleListener(Context context) {
        this.context = context;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        NetworkUtils.savePreference(context, "SHOW_UP_DOWN_SPEED", isChecked);
    }
}
