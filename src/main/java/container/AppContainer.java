/*
 * Holds the WorkManager obtained from the application context, so the container does not keep an
 * activity alive.
 */
package container;

import android.content.Context;

import androidx.work.WorkManager;

/*
 * The app-wide holder of the WorkManager; the int is the merged-class id (29).
 */
public final class AppContainer {
    public static AppContainer instance;
    public final WorkManager workQueue;

    public AppContainer(Context context, int kind) {
        this.workQueue = WorkManager.getInstance(context.getApplicationContext());
    }
}
