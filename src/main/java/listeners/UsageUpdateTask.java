/*
 * Runs on a worker thread and feeds DataUsageActivity: each pass posts one UI job through the
 * activity's handler and then sleeps a second. The loop ends when the thread is renamed away from
 * "started" or is interrupted.
 */
package listeners;

import com.fennolor.infotech.internetspeedmeter.ui.activities.DataUsageActivity;

/**
 * Refresh loop of the usage list: while its thread is named "started", today's row and the totals
 * are reloaded on the UI thread about once a second.
 */
public final class UsageUpdateTask implements Runnable {
    public final DataUsageActivity activity;

    public UsageUpdateTask(DataUsageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        while ("started".equals(Thread.currentThread().getName())) {
            // View and list changes go through the handler because this loop does not run on the
            // UI thread.
            activity.handler.post(() -> {
                // Index 0 holds today's row, so only that entry is replaced and only that item is
                // redrawn.
                activity.dataRows.set(0, activity.loadTodayData());
                activity.adapter.notifyItemChanged(0);
                activity.updateTotals();
            });
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                // An interrupt during the sleep ends the loop at once, without waiting for the
                // next name check.
                return;
            }
        }
    }
}
