/*
 * Resolves a colour resource against the given context; the kind argument does not change which
 * resource is read.
 */
package theme;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.fennolor.infotech.internetspeedmeter.R;

/*
 * Theme colours by kind; kind 3, the only one used, is the colour of the bars.
 */
public final class ThemeUtils {
    public static int getThemeColor(int kind, Context context) {
        return ContextCompat.getColor(context, R.color.colorPrimary);
    }
}
