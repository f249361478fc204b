package androidx.appcompat.app;

import android.content.Context;
import android.content.DialogInterface;

/**
 * AppCompat's AlertDialog under the name the other version's home screen uses: a_2 is its
 * Builder, whose params a hold the title (d) and message (f); b sets the positive button and c
 * shows the dialog.
 */
public final class b_2 {

    public static final class a_2 extends AlertDialog.Builder {
        public final Params a = new Params();

        public a_2(Context context) {
            super(context);
        }

        public void b(CharSequence text, DialogInterface.OnClickListener listener) {
            setPositiveButton(text, listener);
        }

        public void c() {
            setTitle(a.d).setMessage(a.f).show();
        }
    }

    public static final class Params {
        public CharSequence d;
        public CharSequence f;
    }
}
