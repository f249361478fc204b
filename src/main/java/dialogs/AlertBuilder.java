/*
 * create reads AlertParams only when the dialog is built, so params can change freely until then.
 * Its values override earlier setTitle, setMessage and setNegativeButton calls.
 */
package dialogs;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import widgets.AlertParams;

/**
 * An alert dialog builder whose title, message, cancelable flag and second (negative) button
 * are set through params.
 */
public final class AlertBuilder extends AlertDialog.Builder {
    public final Object params = new AlertParams();

    public AlertBuilder(Context context) {
        super(context);
    }

    @Override
    public AlertDialog create() {
        AlertParams p = (AlertParams) params;
        setTitle(p.title).setMessage(p.message).setCancelable(p.cancelable);
        setNegativeButton(p.secondButtonText, p.secondButtonListener);
        return super.create();
    }
}
