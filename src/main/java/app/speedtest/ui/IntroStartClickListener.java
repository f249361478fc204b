/*
 * Shows a short alert that explains usage access. It then replaces the Continue button's handler,
 * so the tap goes to MainDialogClickListener mode 2 along with this listener and the dialog.
 */
package app.speedtest.ui;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.fennolor.infotech.internetspeedmeter.R;
import com.fennolor.infotech.internetspeedmeter.activities.IntroActivity;

/**
 * Kind 1: the intro's Start button. A short note tells why usage access is needed; its Continue
 * button goes on to the usage-access check (MainDialogClickListener mode 2).
 */
public final class IntroStartClickListener implements View.OnClickListener {
    public final IntroActivity activity;
    public final int kind;

    public IntroStartClickListener(IntroActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle("Usage access")
                .setMessage(activity.getString(R.string.app_name) + " needs usage access to count your Wi-Fi and mobile data.")
                .setPositiveButton("Continue", null)
                .show();
        // getButton only returns the button after show(). Setting the listener directly on the
        // button replaces the dialog's own handler, so the dialog is not closed automatically on
        // tap.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new MainDialogClickListener(this, dialog, 2));
    }
}
