/*
 * Reacts to the notification switch in a fixed order: SettingsActivity first enables or disables
 * its dependent options, and only then is the new state stored.
 */
package listeners;

import android.widget.CompoundButton;

import com.fennolor.infotech.internetspeedmeter.ui.activities.SettingsActivity;

import utils.NetworkUtils;

/**
 * Notification switch: enables or disables the dependent options, then saves NOTIFICATION.
 */
public final class NotificationToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingsActivity activity;

    public NotificationToggleListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // Also fires on a programmatic setChecked that changes the state, so restoring the saved
        // value refreshes the dependent options too.
        if (isChecked) {
            activity.applyEnabledState();
        } else {
            activity.applyDisabledState();
        }
        NetworkUtils.savePreference(activity, "NOTIFICATION", isChecked);
    }
}
