/*
 * Plain holder for an alert's title, message, cancel flag and second button; cancelable starts
 * true and the other fields start null.
 */
package widgets;

import android.content.DialogInterface;

/**
 * What an AlertBuilder's dialog shows: set by the caller, applied when the dialog is created.
 */
public final class AlertParams {
    public CharSequence title;
    public CharSequence message;
    public boolean cancelable = true;
    public CharSequence secondButtonText;
    public DialogInterface.OnClickListener secondButtonListener;
}
