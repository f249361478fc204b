/*
 * Loops on its own thread and posts one refresh per second to the target screen's handler. The
 * refresh itself runs on the UI thread; the loop only paces it.
 */
package callbacks;

import com.fennolor.infotech.internetspeedmeter.activities.DataUsageActivity;
import com.fennolor.infotech.internetspeedmeter.activities.MainActivity;
import com.fennolor.infotech.internetspeedmeter.ui.activities.MainActivityTwo;

/**
 * A screen's refresh thread: while the thread is named "started" (onPause renames it "stopped"),
 * once a second on the main thread, kind 24 refreshes the data-usage screen's Today row and totals,
 * kind 25 shows today's usage on the home screen's gauges, kind 1 on the other version's home screen.
 */
public final class BackgroundTask implements Runnable {
    public final Object target;
    public final int kind;

    public BackgroundTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // The thread name is the stop signal. After a rename the loop ends when the current sleep
        // finishes, at most about a second later.
        while (Thread.currentThread().getName().equals("started")) {
            if (this.kind == 24) {
                DataUsageActivity activity = (DataUsageActivity) this.target;
                activity.uiHandler.post(() -> {
                    // Only row 0 is replaced and rebound, so the rest of the list is not redrawn
                    // each second.
                    activity.usageList.set(0, activity.loadTodayUsage());
                    activity.dialerCallLogsAdapter.notifyItemChanged(0);
                    activity.updateTotals();
                });
            } else if (this.kind == 1) {
                MainActivityTwo activity = (MainActivityTwo) this.target;
                activity.handler.post(activity::updateDataUsage);
            } else {
                MainActivity activity = (MainActivity) this.target;
                activity.handler.post(activity::showDataUsage);
            }
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                return;
            }
        }
    }
}
