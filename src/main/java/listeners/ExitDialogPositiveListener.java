/*
 * Closes the exit dialog and then finishes MainActivityTwo; both objects come from the
 * constructor, and the listener keeps no other state.
 */
package listeners;

import android.app.Dialog;
import android.view.View;

import com.fennolor.infotech.internetspeedmeter.ui.activities.MainActivityTwo;

/**
 * Exit button of the exit dialog: closes the dialog and leaves the home screen.
 */
public final class ExitDialogPositiveListener implements View.OnClickListener {
    public final MainActivityTwo activity;
    public final Dialog dialog;

    public ExitDialogPositiveListener(MainActivityTwo activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Dismissing first closes the dialog's window before the activity that owns it finishes,
        // which avoids a leaked-window error.
        dialog.dismiss();
        activity.finish();
    }
}
