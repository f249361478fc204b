/*
 * Base for the loaders: a coroutine block whose invoke hands the application context to a
 * subclass's load. It returns Unit without ever suspending, so the whole read finishes in a single
 * call.
 */
package viewmodel;

import android.content.Context;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/*
 * A loader block launched in the view model's scope: it reads the platform on the scope's (main)
 * thread, which takes a few milliseconds, and posts the result to the view model's LiveData.
 */
abstract class LoadTask implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    final DeviceInfoViewModel viewModel;

    LoadTask(DeviceInfoViewModel viewModel) {
        this.viewModel = viewModel;
    }

    abstract void load(Context context);

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        // The application context lives as long as the process, so a loader holds on to no screen.
        load(viewModel.getApplication());
        return Unit.INSTANCE;
    }
}
