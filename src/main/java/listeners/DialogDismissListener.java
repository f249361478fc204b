/*
 * Holds the dialog passed in and dismisses that same dialog on any click of the view it is
 * attached to.
 */
package listeners;

import android.app.Dialog;
import android.view.View;

/**
 * Cancel button of a dialog: closes it.
 */
public final class DialogDismissListener implements View.OnClickListener {
    public final Dialog dialog;

    public DialogDismissListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
