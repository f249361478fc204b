/*
 * Holds one WorkManager fetched at construction; WorkManager.getInstance returns the app-wide
 * instance, so every AdManager shares the same work queue.
 */
package manager;

import android.content.Context;

import androidx.work.WorkManager;

/**
 * Holds the WorkManager that MainActivityTwo enqueues its work on.
 */
public final class AdManager {
    public static AdManager instance;
    public final WorkManager workManager;

    public AdManager(Context context) {
        workManager = WorkManager.getInstance(context);
    }
}
