/*
 * Persists the Wi-Fi usage switch: every change in checked state is written immediately under
 * SHOW_WIFI_DATA through NetworkUtils.savePreference with the constructor's context.
 */
package listeners;

import android.content.Context;
import android.widget.CompoundButton;

import utils.NetworkUtils;

/**
 * The Wi-Fi usage switch: saves SHOW_WIFI_DATA.
 */
public final class WifiUsageToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final Context context;

    public WifiUsageToggleListener(Context context) {
        this.context = context;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        NetworkUtils.savePreference(context, "SHOW_WIFI_DATA", isChecked);
    }
}
