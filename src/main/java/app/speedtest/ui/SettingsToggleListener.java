/*
 * Persists the on/off state of the settings switches and mirrors it in the settings screen. When a
 * switch changes, onCheckedChanged casts the target to SettingsActivity and updates the activity's
 * matching switch or its notification options. It then writes the new boolean through
 * NetworkUtils.savePreference under a fixed key. Kind 0 calls into the activity for notification
 * options, kinds 1 to 6 each own one switch, and any other kind is ignored.
 */
package app.speedtest.ui;

import android.view.KeyEvent;
import android.widget.CompoundButton;

import com.fennolor.infotech.internetspeedmeter.activities.SettingsActivity;

import utils.NetworkUtils;

/**
 * One listener class serves several switches. For kinds 0–6, `kind` picks the preference key and
 * `target` must be a SettingsActivity.
 */
public final class SettingsToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    /**
     * Held as KeyEvent.Callback, which every Activity implements. For kinds 0–6 the cast in
     * onCheckedChanged throws ClassCastException if the target is any other type.
     */
    public final KeyEvent.Callback target;

    public SettingsToggleListener(KeyEvent.Callback callback, int i) {
        this.kind = i;
        this.target = callback;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        KeyEvent.Callback callback = this.target;
        // The kind-to-key mapping is fixed: 0 NOTIFICATION, 1 NOTIFICATION_CONNECT, 2 LOCKSCREEN,
        // 3 SHOW_WIFI_DATA, 4 SHOW_MOBILE_DATA, 5 SHOW_UP_DOWN_SPEED, 6 START_BOOT. A listener
        // must be built with the kind that matches its switch, or the wrong key is written.
        switch (this.kind) {
            case 0:
                SettingsActivity settingsActivity = (SettingsActivity) callback;
                int i = SettingsActivity.DEFAULT_FLAG;
                // Kind 0 runs enableNotificationOptions or disableNotificationOptions on the
                // activity instead of setting a single switch, then stores z under NOTIFICATION.
                if (z) {
                    settingsActivity.enableNotificationOptions();
                    NetworkUtils.savePreference(settingsActivity, "NOTIFICATION", Boolean.TRUE);
                    return;
                }
                settingsActivity.disableNotificationOptions();
                NetworkUtils.savePreference(settingsActivity, "NOTIFICATION", Boolean.FALSE);
                return;
            case 1:
                SettingsActivity settingsActivity2 = (SettingsActivity) callback;
                if (z) {
                    // Kinds 1–6 set their switch to the new state z and then save z.
                    // CompoundButton notifies listeners only when the state actually changes, so
                    // if this listener sits on that same switch, the call does not re-enter this
                    // method.
                    settingsActivity2.notificationConnectSwitch.setChecked(true);
                    NetworkUtils.savePreference(settingsActivity2, "NOTIFICATION_CONNECT", Boolean.TRUE);
                    return;
                }
                settingsActivity2.notificationConnectSwitch.setChecked(false);
                NetworkUtils.savePreference(settingsActivity2, "NOTIFICATION_CONNECT", Boolean.FALSE);
                return;
            case 2:
                SettingsActivity settingsActivity3 = (SettingsActivity) callback;
                if (z) {
                    settingsActivity3.lockScreenSwitch.setChecked(true);
                    NetworkUtils.savePreference(settingsActivity3, "LOCKSCREEN", Boolean.TRUE);
                    return;
                }
                settingsActivity3.lockScreenSwitch.setChecked(false);
                NetworkUtils.savePreference(settingsActivity3, "LOCKSCREEN", Boolean.FALSE);
                return;
            case 3:
                SettingsActivity settingsActivity4 = (SettingsActivity) callback;
                if (z) {
                    settingsActivity4.wifiUsageSwitch.setChecked(true);
                    NetworkUtils.savePreference(settingsActivity4, "SHOW_WIFI_DATA", Boolean.TRUE);
                    return;
                }
                settingsActivity4.wifiUsageSwitch.setChecked(false);
                NetworkUtils.savePreference(settingsActivity4, "SHOW_WIFI_DATA", Boolean.FALSE);
                return;
            case 4:
                SettingsActivity settingsActivity5 = (SettingsActivity) callback;
                if (z) {
                    settingsActivity5.mobileUsageSwitch.setChecked(true);
                    NetworkUtils.savePreference(settingsActivity5, "SHOW_MOBILE_DATA", Boolean.TRUE);
                    return;
                }
                settingsActivity5.mobileUsageSwitch.setChecked(false);
                NetworkUtils.savePreference(settingsActivity5, "SHOW_MOBILE_DATA", Boolean.FALSE);
                return;
            case 5:
                SettingsActivity settingsActivity6 = (SettingsActivity) callback;
                if (z) {
                    settingsActivity6.upDownSwitch.setChecked(true);
                    NetworkUtils.savePreference(settingsActivity6, "SHOW_UP_DOWN_SPEED", Boolean.TRUE);
                    return;
                }
                settingsActivity6.upDownSwitch.setChecked(false);
                NetworkUtils.savePreference(settingsActivity6, "SHOW_UP_DOWN_SPEED", Boolean.FALSE);
                return;
            case 6:
                SettingsActivity settingsActivity7 = (SettingsActivity) callback;
                if (z) {
                    settingsActivity7.startBootSwitch.setChecked(true);
                    NetworkUtils.savePreference(settingsActivity7, "START_BOOT", Boolean.TRUE);
                    return;
                }
                settingsActivity7.startBootSwitch.setChecked(false);
                NetworkUtils.savePreference(settingsActivity7, "START_BOOT", Boolean.FALSE);
                return;
            default:
                // Kinds outside 0–6 return at once, so the target is never cast.
                return;
        }
    }
}
