/*
 * Builds an explicit intent for one vendor security app's auto-start settings activity, chosen by
 * kind, and starts it from the held activity.
 */
package app.speedtest.ui;

import android.app.Activity;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;

/**
 * ALLOW button of the auto-start prompt: opens the vendor's auto-start screen, kind 0 xiaomi,
 * 1 Letv, 2 Honor, 3 oppo, 4 vivo. Where that screen is missing the click does nothing.
 */
public final class AutoStartClickListener implements DialogInterface.OnClickListener {
    /**
     * The intent is launched from this activity, so it must still be alive when the dialog button
     * is clicked.
     */
    public final Activity activity;
    public final int kind;

    public AutoStartClickListener(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // No action is set; the component alone picks the target.
        Intent intent = new Intent();
        // Any kind other than 0 to 3 falls to default, so kind 4 and any unknown value open the
        // same component.
        switch (this.kind) {
            case 0:
                intent.setComponent(new ComponentName("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity"));
                break;
            case 1:
                intent.setComponent(new ComponentName("com.letv.android.letvsafe", "com.letv.android.letvsafe.AutobootManageActivity"));
                break;
            case 2:
                intent.setComponent(new ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.optimize.process.ProtectActivity"));
                break;
            case 3:
                intent.setComponent(new ComponentName("com.coloros.safecenter", "com.coloros.safecenter.permission.startup.StartupAppListActivity"));
                break;
            default:
                intent.setComponent(new ComponentName("com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.BgStartUpManagerActivity"));
        }
        // Explicit intents to another app's activity fail when startActivity is called if the
        // package is absent or the activity is not exported. The catch keeps that failure from
        // crashing the app on click.
        try {
            this.activity.startActivity(intent);
        } catch (RuntimeException e) {
            // ActivityNotFoundException or SecurityException: the phone has no such screen for us.
            e.printStackTrace();
        }
    }
}
