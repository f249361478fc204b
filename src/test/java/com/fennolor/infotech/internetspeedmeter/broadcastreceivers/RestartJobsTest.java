/*
 * Robolectric tests for keeping background work alive: DataService restarting after it is
 * destroyed or its task is removed, DialerWorker starting it only when the static
 * DataService.serviceRunning flag is false, and a boot broadcast opening home only when START_BOOT
 * is set. serviceRunning is static and also ends the service's "showNotification" loop, so
 * tearDown clears it after each test. waitForTitle polls the last foreground notification because
 * its title is updated from that background loop.
 */
package com.fennolor.infotech.internetspeedmeter.broadcastreceivers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.content.Intent;
import android.os.Looper;

import androidx.work.Configuration;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkerFactory;
import androidx.work.WorkManager;
import androidx.work.WorkerParameters;

import com.fennolor.infotech.internetspeedmeter.WorkManagers.DialerWorker;
import com.fennolor.infotech.internetspeedmeter.activities.MainActivity;
import com.fennolor.infotech.internetspeedmeter.services.DataService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowTrafficStats;

import java.util.Collections;
import java.util.UUID;

import traffic.TrafficCounters;
import utils.NetworkUtils;

@RunWith(RobolectricTestRunner.class)
public class RestartJobsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        DataService.serviceRunning = false;
    }

    /**
     * Each call takes one queued start off the shadow, so repeated calls walk through the queue
     * and end at null.
     */
    private String nextStartedService() {
        Intent intent = shadowOf(app).getNextStartedService();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    private static String waitForTitle(DataService service, String prefix) throws InterruptedException {
        String title = null;
        // Polls every 20 ms for up to 5 s and returns the last title seen even when the prefix
        // never matched, so a failing assert shows the actual text.
        for (long end = System.currentTimeMillis() + 5000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            Notification notification = shadowOf(service).getLastForegroundNotification();
            title = notification == null ? null : String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TITLE));
            if (title != null && title.startsWith(prefix)) {
                break;
            }
        }
        return title;
    }

    @Test
    public void destroyedServiceIsRestartedWithOneLoopShowingTheWholeSpeed() throws Exception {
        NetworkUtils.savePreference(app, "NOTIFICATION", true);
        NetworkUtils.savePreference(app, "SHOW_UP_DOWN_SPEED", true);
        // Starts with 5,000,000 bytes received and 1,000,000 sent, yet the first title must read 0
        // B/s, so the starting totals are not shown as speed.
        ShadowTrafficStats.setTotalRxBytes(5_000_000);
        ShadowTrafficStats.setTotalTxBytes(1_000_000);
        TrafficCounters.lastRxBytes = 0;
        TrafficCounters.lastTxBytes = 0;
        // Joining loops left from earlier tests keeps the thread count below exact.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getName().equals("showNotification")) {
                thread.join(3000); // an earlier test's loop, ending now that serviceRunning is false
            }
        }
        ServiceController<DataService> controller = Robolectric.buildService(DataService.class).create();
        DataService service = controller.get();
        assertEquals("Down ▼ 0 B/s  Up ▲ 0 B/s", waitForTitle(service, "Down"));
        assertEquals(1, shadowOf(service).getLastForegroundNotificationId());

        // Destroying the service must queue a restart of DataService on the application.
        controller.destroy();
        shadowOf(Looper.getMainLooper()).idle();
        Intent restart = shadowOf(app).getNextStartedService();
        assertEquals(DataService.class.getName(), restart.getComponent().getClassName());
        DataService restarted = Robolectric.buildService(DataService.class, restart).create().get();
        // The old loop must end within 3 s, leaving exactly one "showNotification" thread, the
        // restarted one.
        service.notificationThread.join(3000);
        assertFalse(service.notificationThread.isAlive());
        assertEquals(1, Thread.getAllStackTraces().keySet().stream().filter(thread -> thread.getName().equals("showNotification")).count());

        assertEquals("Down ▼ 0 B/s  Up ▲ 0 B/s", waitForTitle(restarted, "Down"));
        // The received total rises by 1,000,000 bytes; 1,000,000 / 1024 is 976.56, shown as 976
        // KB/s.
        ShadowTrafficStats.setTotalRxBytes(6_000_000);
        assertEquals("Down ▼ 976 KB/s  Up ▲ 0 B/s", waitForTitle(restarted, "Down ▼ 976"));
        // Ends the restarted loop so it does not outlive the test.
        restarted.notificationThread.interrupt();
    }

    @Test
    public void removedTaskRestartsTheServiceByAlarm() throws Exception {
        DataService service = Robolectric.buildService(DataService.class).create().get();
        // Removing the task must schedule an alarm; clearing serviceRunning then lets the old loop
        // end before the join.
        service.onTaskRemoved(null);
        DataService.serviceRunning = false;
        service.notificationThread.join();
        // Firing the alarm's PendingIntent by hand must start DataService.
        shadowOf(app.getSystemService(AlarmManager.class)).getNextScheduledAlarm().operation.send();
        assertEquals(DataService.class.getName(), nextStartedService());
    }

    @Test
    public void workerStartsTheServiceOnlyWhenItIsNotRunning() {
        // what the manifest's startup provider does in the app, once per process
        try {
            // getInstance throws IllegalStateException while WorkManager is uninitialised, and
            // initialising twice in one process also fails, so initialisation happens only on that
            // path.
            WorkManager.getInstance(app);
        } catch (IllegalStateException e) {
            WorkManager.initialize(app, new Configuration.Builder().build());
        }
        // Runnable::run is the task executor, so any work the worker hands off runs on the calling
        // thread.
        WorkerParameters parameters = new WorkerParameters(UUID.randomUUID(), Data.EMPTY, Collections.emptyList(),
                new WorkerParameters.RuntimeExtras(), 1, 0, Runnable::run, null,
                WorkerFactory.getDefaultWorkerFactory(), null, null);
        DialerWorker worker = new DialerWorker(app, parameters);

        // While the flag says running, the worker must succeed without starting anything.
        DataService.serviceRunning = true;
        assertEquals(ListenableWorker.Result.success(), worker.doWork());
        assertNull(nextStartedService());

        DataService.serviceRunning = false;
        assertEquals(ListenableWorker.Result.success(), worker.doWork());
        assertEquals(DataService.class.getName(), nextStartedService());
    }

    @Test
    public void bootOpensHomeOnlyWhenStartBootIsSet() {
        // Without START_BOOT, the boot broadcast must start no activity.
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedActivity());

        NetworkUtils.savePreference(app, "START_BOOT", true);
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        // FLAG_ACTIVITY_NEW_TASK is required because the receiver starts an activity from a
        // context that is not an activity.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
    }
}
