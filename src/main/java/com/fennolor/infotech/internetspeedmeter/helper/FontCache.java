/*
 * One process-wide HashMap keyed by asset path. It is not synchronized, so it should be filled and
 * read from one thread.
 */
package com.fennolor.infotech.internetspeedmeter.helper;

import android.graphics.Typeface;

import java.util.HashMap;

/**
 * Typefaces loaded from the assets, by asset path. (Not in a package named "fonts": a fonts/
 * folder on the class path hides Robolectric's system fonts.)
 */
public final class FontCache {
    public static final HashMap<String, Typeface> cache = new HashMap<>();
}
