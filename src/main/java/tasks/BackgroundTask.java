package tasks;

import com.fennolor.infotech.internetspeedmeter.activities.DataUsageActivity;

/*
 * Kind 24, the only one used: the data-usage screen's refresh thread. While the thread is named
 * "started" (onPause renames it "stopped"), it refreshes the Today row and the totals on the main
 * thread once a second.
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
        DataUsageActivity activity = (DataUsageActivity) this.target;
        while (Thread.currentThread().getName().equals("started")) {
            activity.uiHandler.post(() -> {
                activity.usageList.set(0, activity.loadTodayUsage());
                activity.dialerCallLogsAdapter.notifyItemChanged(0);
                activity.updateTotals();
            });
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                return;
            }
        }
    }
}
