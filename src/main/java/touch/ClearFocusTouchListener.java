/*
 * A touch listener that, on any touch, clears the focus of the text views under SystemActivity's
 * parentLayout, then lets the touch carry on as usual.
 */
package touch;

import android.view.MotionEvent;
import android.view.View;

import com.fennolor.infotech.internetspeedmeter.deviceinfo.SystemActivity;

/**
 * Kind 1: a touch on SystemActivity's background clears the focus of its text views.
 */
public final class ClearFocusTouchListener implements View.OnTouchListener {
    public final Object target;
    public final int kind;

    public ClearFocusTouchListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // target must be a SystemActivity, or the cast throws.
        SystemActivity.clearTextFocus(((SystemActivity) target).parentLayout);
        // Returning false leaves the event unconsumed, so the touched view still handles it.
        return false;
    }
}
