/*
 * Button handler for dialogs of MainActivity and the intro screen. The mode decides how the stored
 * listener is cast: modes 0 and 1 need a MainActivity, and any other mode needs an
 * IntroStartClickListener.
 */
package app.speedtest.ui;

import android.app.Dialog;
import android.view.View;

import com.fennolor.infotech.internetspeedmeter.activities.IntroActivity;
import com.fennolor.infotech.internetspeedmeter.activities.MainActivity;

public final class MainDialogClickListener implements View.OnClickListener {
    public final int mode;
    public final Dialog dialog;
    public final View.OnClickListener listener;

    public MainDialogClickListener(View.OnClickListener listener, Dialog dialog, int mode) {
        this.mode = mode;
        this.listener = listener;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        Dialog dialog = this.dialog;
        View.OnClickListener listener = this.listener;
        switch (this.mode) {
            // Mode 0 moves the whole task to the background instead of finishing the activity, so
            // it stays alive. Mode 1 opens the rating flow.
            case 0:
                dialog.dismiss();
                ((MainActivity) listener).moveTaskToBack(true);
                return;
            case 1:
                dialog.dismiss();
                ((MainActivity) listener).rateApp();
                return;
            // The intro screen checks usage access before the dialog closes.
            default:
                IntroActivity introActivity = ((IntroStartClickListener) listener).activity;
                introActivity.checkUsageAccess();
                dialog.dismiss();
        }
    }
}
