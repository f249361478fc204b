package com.fennolor.infotech.internetspeedmeter.broadcastreceivers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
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

import java.util.Collections;
import java.util.UUID;

import utils.NetworkUtils;

@RunWith(RobolectricTestRunner.class)
public class RestartJobsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        DataService.serviceRunning = false;
    }

    private String nextStartedService() {
        Intent intent = shadowOf(app).getNextStartedService();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void serviceLoopPostsUntilDestroyedThenTheReceiverRestartsIt() throws Exception {
        NetworkUtils.savePreference(app, "NOTIFICATION", true);
        ServiceController<DataService> controller = Robolectric.buildService(DataService.class).create();
        DataService service = controller.get();
        long end = System.currentTimeMillis() + 5000;
        while (shadowOf(service).getLastForegroundNotification() == null && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        assertEquals(1, shadowOf(service).getLastForegroundNotificationId());

        controller.destroy();
        service.notificationThread.join(3000);
        assertFalse(service.notificationThread.isAlive());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(DataService.class.getName(), nextStartedService());
    }

    @Test
    public void removedTaskRestartsTheServiceByAlarm() throws Exception {
        DataService service = Robolectric.buildService(DataService.class).create().get();
        service.onTaskRemoved(null);
        DataService.serviceRunning = false;
        service.notificationThread.join();
        shadowOf(app.getSystemService(AlarmManager.class)).getNextScheduledAlarm().operation.send();
        assertEquals(DataService.class.getName(), nextStartedService());
    }

    @Test
    public void workerStartsTheServiceOnlyWhenItIsNotRunning() {
        // what the manifest's startup provider does in the app, once per process
        try {
            WorkManager.getInstance(app);
        } catch (IllegalStateException e) {
            WorkManager.initialize(app, new Configuration.Builder().build());
        }
        WorkerParameters parameters = new WorkerParameters(UUID.randomUUID(), Data.EMPTY, Collections.emptyList(),
                new WorkerParameters.RuntimeExtras(), 1, 0, Runnable::run, null,
                WorkerFactory.getDefaultWorkerFactory(), null, null);
        DialerWorker worker = new DialerWorker(app, parameters);

        DataService.serviceRunning = true;
        assertEquals(ListenableWorker.Result.success(), worker.doWork());
        assertNull(nextStartedService());

        DataService.serviceRunning = false;
        assertEquals(ListenableWorker.Result.success(), worker.doWork());
        assertEquals(DataService.class.getName(), nextStartedService());
    }

    @Test
    public void bootOpensHomeOnlyWhenStartBootIsSet() {
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedActivity());

        NetworkUtils.savePreference(app, "START_BOOT", true);
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
    }
}
