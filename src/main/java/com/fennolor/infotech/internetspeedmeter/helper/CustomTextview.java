/*
 * A TextView that draws its text in the exo font from the app assets. The loaded Typeface is kept
 * in the shared FontCache map, so later instances reuse it instead of reading the asset again.
 */
package com.fennolor.infotech.internetspeedmeter.helper;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;


import java.util.HashMap;

public class CustomTextview extends TextView {
    public CustomTextview(Context context, AttributeSet attrs) {
        super(context, attrs);
        String fontToLoad = "fonts/exo.ttf";
        // Loaded typefaces are shared between views through the cache
        HashMap hashMap = FontCache.cache;

        // The key is the asset path, the same one CustomButton uses, so buttons and text views
        // share one cached Typeface.
        Typeface typeface = (Typeface) hashMap.get(fontToLoad);
        if (typeface == null) {
            try {
                typeface = Typeface.createFromAsset(context.getAssets(), "fonts/exo.ttf");
            } catch (Exception e) {
                setTypeface(typeface);
                return;
            }
            hashMap.put(fontToLoad, typeface);
        }
        setTypeface(typeface);
    }
}
