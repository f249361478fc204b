/*
 * Handles clicks on settings screen controls, with the int passed to the constructor choosing the
 * action. Kind 0 opens the privacy options form through the User Messaging Platform, kind 1 shows
 * a brand-specific auto-start prompt, and every other value closes the settings screen. The
 * auto-start prompt is an AlertBuilder dialog whose ALLOW button hands a brand index to
 * AutoStartClickListener.
 */
package app.speedtest.ui;

import android.os.Build;
import android.view.View;

import com.fennolor.infotech.internetspeedmeter.R;
import com.fennolor.infotech.internetspeedmeter.activities.SettingsActivity;
import com.google.android.ump.UserMessagingPlatform;

import widgets.AlertParams;
import callbacks.ConsentCallback;
import consent.ConsentHelper;
import dialogs.AlertBuilder;

public final class SettingsClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0 opens privacy options, 1 shows the auto-start prompt, and
     * anything else finishes the activity.
     */
    public final int kind;
    public final SettingsActivity activity;

    public SettingsClickListener(SettingsActivity settingsActivity, int i) {
        this.kind = i;
        this.activity = settingsActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        SettingsActivity settingsActivity = this.activity;
        switch (this.kind) {
            case 0:
                // ConsentHelper is a shared singleton created lazily by whichever caller needs it
                // first, so it stays bound to the activity that asked first.
                if (ConsentHelper.instance == null) {
                    ConsentHelper.instance = new ConsentHelper(settingsActivity);
                }
                ConsentHelper consentHelper = ConsentHelper.instance;
                ConsentCallback consentCallback = new ConsentCallback(this, 1);
                consentHelper.getClass();
                // The form is shown over this activity, and the ConsentCallback built with this
                // listener and tag 1 is notified when the form is dismissed.
                UserMessagingPlatform.showPrivacyOptionsForm(settingsActivity, consentCallback);
                return;
            case 1:
                int i2 = SettingsActivity.DEFAULT_FLAG;
                settingsActivity.getClass();
                // vendor ROMs that stop background services unless auto-start is allowed
                String str = Build.BRAND;
                // Build.BRAND is tested first, case-insensitively, against three names, so a
                // device matching one of them never reaches the MANUFACTURER checks below. For
                // example, BRAND "XIAOMI" takes this branch and passes index 0.
                if (str.equalsIgnoreCase("xiaomi")) {
                    AlertBuilder alertBuilder = new AlertBuilder(settingsActivity);
                    // The builder's params object is cast to AlertParams so that the title and
                    // message can be set directly before show().
                    AlertParams alertParams = (AlertParams) alertBuilder.params;
                    alertParams.title = "Enable AutoStart";
                    // The message includes the app's display name from resources, so it changes
                    // with the app_name string.
                    StringBuilder x = new StringBuilder("Please allow ");
                    x.append(settingsActivity.getString(R.string.app_name));
                    x.append(" to always run in the background,else our services can't be accessed.");
                    alertParams.message = x.toString();
                    // The index passed to AutoStartClickListener (0 xiaomi, 1 Letv, 2 Honor, 3
                    // oppo, 4 vivo) must stay paired with its brand.
                    alertBuilder.setPositiveButton("ALLOW", new AutoStartClickListener(settingsActivity, 0));
                    alertBuilder.show();
                    return;
                } else if (str.equalsIgnoreCase("Letv")) {
                    AlertBuilder alertBuilder2 = new AlertBuilder(settingsActivity);
                    AlertParams alertParams2 = (AlertParams) alertBuilder2.params;
                    alertParams2.title = "Enable AutoStart";
                    StringBuilder x2 = new StringBuilder("Please allow ");
                    x2.append(settingsActivity.getString(R.string.app_name));
                    x2.append(" to always run in the background,else our services can't be accessed.");
                    alertParams2.message = x2.toString();
                    alertBuilder2.setPositiveButton("ALLOW", new AutoStartClickListener(settingsActivity, 1));
                    alertBuilder2.show();
                    return;
                } else if (str.equalsIgnoreCase("Honor")) {
                    AlertBuilder alertBuilder3 = new AlertBuilder(settingsActivity);
                    AlertParams alertParams3 = (AlertParams) alertBuilder3.params;
                    alertParams3.title = "Enable AutoStart";
                    StringBuilder x3 = new StringBuilder("Please allow ");
                    x3.append(settingsActivity.getString(R.string.app_name));
                    x3.append(" to always run in the background,else our services can't be accessed.");
                    alertParams3.message = x3.toString();
                    alertBuilder3.setPositiveButton("ALLOW", new AutoStartClickListener(settingsActivity, 2));
                    alertBuilder3.show();
                    return;
                } else {
                    // Build.MANUFACTURER is consulted only when no brand matched, and "oppo" must
                    // equal the whole value, ignoring case.
                    String str2 = Build.MANUFACTURER;
                    if (str2.equalsIgnoreCase("oppo")) {
                        AlertBuilder alertBuilder4 = new AlertBuilder(settingsActivity);
                        AlertParams alertParams4 = (AlertParams) alertBuilder4.params;
                        alertParams4.title = "Enable AutoStart";
                        StringBuilder x4 = new StringBuilder("Please allow ");
                        x4.append(settingsActivity.getString(R.string.app_name));
                        x4.append(" to always run in the background,else our services can't be accessed.");
                        alertParams4.message = x4.toString();
                        alertBuilder4.setPositiveButton("ALLOW", new AutoStartClickListener(settingsActivity, 3));
                        alertBuilder4.show();
                        return;
                    } else if (str2.contains("vivo")) {
                        AlertBuilder alertBuilder5 = new AlertBuilder(settingsActivity);
                        AlertParams alertParams5 = (AlertParams) alertBuilder5.params;
                        alertParams5.title = "Enable AutoStart";
                        StringBuilder x5 = new StringBuilder("Please allow ");
                        x5.append(settingsActivity.getString(R.string.app_name));
                        // This branch has its own message wording, different from the other four
                        // prompts.
                        x5.append(" to always run in the background.Our app runs in background else our services can't be accesed.");
                        alertParams5.message = x5.toString();
                        alertBuilder5.setPositiveButton("ALLOW", new AutoStartClickListener(settingsActivity, 4));
                        alertBuilder5.show();
                        return;
                    } else {
                        // Devices of any other brand or manufacturer get no dialog, so the click
                        // does nothing.
                        return;
                    }
                }
            default:
                // Any kind other than 0 and 1 simply closes the settings screen.
                settingsActivity.finish();
                return;
        }
    }
}
