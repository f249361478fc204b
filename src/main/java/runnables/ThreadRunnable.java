package runnables;

import com.fennolor.infotech.internetspeedmeter.ui.activities.MainActivityTwo;

/**
 * Kind 1 (the only one used): the home screen's refresh loop; while its thread is named "started"
 * it posts updateDataUsage to the activity's handler about once a second.
 */
public final class ThreadRunnable implements Runnable {
    public final MainActivityTwo activity;
    public final int kind;

    public ThreadRunnable(MainActivityTwo activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        while ("started".equals(Thread.currentThread().getName())) {
            activity.handler.post(activity::updateDataUsage);
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                return;
            }
        }
    }
}
