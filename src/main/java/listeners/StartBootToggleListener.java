/*
 * Persists the start-on-boot switch: each change is saved at once under START_BOOT with the
 * constructor's context, and nothing else happens on toggle.
 */
package listeners;

import android.content.Context;
import android.widget.CompoundButton;

import utils.NetworkUtils;

/**
 * The start-on-boot switch: saves START_BOOT.
 */
public final class StartBootToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final Context context;

    public StartBootToggleListener(Context context) {
        this.context = context;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        NetworkUtils.savePreference(context, "START_BOOT", isChecked);
    }
}
