/*
 * Adapts the debouncing listener so subclasses implement a no-argument doClick. The clicked view
 * is dropped.
 */
package binding;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * ButterKnife's debouncing click listener, for handlers that do not take the clicked view.
 */
public abstract class ClickListenerBase extends DebouncingOnClickListener {

    @Override
    public final void doClick(View view) {
        doClick();
    }

    public abstract void doClick();
}
