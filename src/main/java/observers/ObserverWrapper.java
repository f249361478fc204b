/*
 * Adapts a Kotlin Function1 to a LiveData Observer: every emitted value is handed to the function
 * unchanged, and the function's return value is discarded.
 */
package observers;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

/**
 * Observer passing each value to its function (kind 0: ActivityDeviceInfo, kind 1: SystemActivity).
 */
public final class ObserverWrapper implements Observer<Object> {
    public final int kind;
    public final Function1<Object, ?> function;

    public ObserverWrapper(int kind, Function1<Object, ?> function) {
        this.kind = kind;
        this.function = function;
    }

    @Override
    public final void onChanged(Object value) {
        function.invoke(value);
    }
}
