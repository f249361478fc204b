/*
 * Builds a short-duration toast with the given text but does not show it; the caller must call
 * show() itself.
 */
package toast;

import android.content.Context;
import android.widget.Toast;

/*
 * The app's short message toast; callers show what it returns.
 */
public final class ToastHelper {
    public static Toast make(Context context, String message) {
        return Toast.makeText(context, message, Toast.LENGTH_SHORT);
    }
}
