package callbacks;

import com.fennolor.infotech.internetspeedmeter.activities.MainActivity;

/**
 * Kind 25: the home screen's refresh thread. While the thread is named "started" it shows today's
 * usage on the gauges once a second, on the main thread.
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
        MainActivity activity = (MainActivity) this.target;
        while (Thread.currentThread().getName().equals("started")) {
            activity.handler.post(activity::showDataUsage);
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                return;
            }
        }
    }
}
