/*
 * Opens the private IsFirst preferences and keeps one editor for them. Changes made through the
 * editor persist only after apply or commit.
 */
package helpers;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The intro screen's preferences ("IsFirst", shared with the other intro screen) and their editor.
 */
public final class PrefsHelper {
    public final SharedPreferences preferences;
    public final SharedPreferences.Editor editor;

    public PrefsHelper(Context context) {
        preferences = context.getSharedPreferences("IsFirst", Context.MODE_PRIVATE);
        editor = preferences.edit();
    }
}
