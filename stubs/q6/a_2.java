package q6;

import android.graphics.Typeface;
import android.widget.Toast;

/*
 * Stand-in for the styled-toast library's settings (q6.a_2, its R8 name; the library is not
 * served), at its defaults: a typeface, b text size (sp), c tint the icon, d allow a queue,
 * e/f/g gravity and offsets (-1 = the toast's own), h the last toast.
 */
public final class a_2 {
    public static Typeface a = Typeface.create("sans-serif-condensed", Typeface.NORMAL);
    public static int b = 16;
    public static boolean c = true;
    public static boolean d = true;
    public static int e = -1;
    public static int f = -1;
    public static int g = -1;
    public static Toast h;
}
