/*
 * Forwards to ContextCompat.getColor, which resolves the colour resource against the context's
 * current theme.
 */
package compat;

import android.content.Context;

import androidx.core.content.ContextCompat;

/**
 * ContextCompat's colour lookup under the name the other version's settings screen uses.
 */
public final class ContextColorCompat {

    public static int getColor(Context context, int id) {
        return ContextCompat.getColor(context, id);
    }
}
