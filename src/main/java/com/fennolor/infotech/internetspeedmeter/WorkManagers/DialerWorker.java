/*
 * WorkManager job that starts DataService again whenever its static serviceRunning flag reads
 * false. Before starting the service, it creates the shared AppContainer if no other code in the
 * process has done so. It reports success whether or not the start attempt worked.
 */
package com.fennolor.infotech.internetspeedmeter.WorkManagers;

import compat.ForegroundServiceStarter;

import container.AppContainer;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.fennolor.infotech.internetspeedmeter.services.DataService;

public class DialerWorker extends Worker {
    public DialerWorker(Context context, WorkerParameters workerParameters) {
        super(context, workerParameters);
    }

    // Restarts the data service when it is not running.
    @Override
    public final ListenableWorker.Result doWork() {
        Context applicationContext = getApplicationContext();
        // AppContainer.instance is a process-wide static, so the container is built only on the
        // first run in a fresh process.
        if (AppContainer.instance == null) {
            AppContainer.instance = new AppContainer(applicationContext, 29);
        }
        Context context = getApplicationContext();
        if (!DataService.serviceRunning) {
            Intent intent = new Intent(context, DataService.class);
            try {
                // From API 26 on, a background app cannot use a plain startService, so the service
                // is started as a foreground service there.
                if (Build.VERSION.SDK_INT >= 26) {
                    ForegroundServiceStarter.startForegroundService(context, intent);
                } else {
                    context.startService(intent);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Returning success on every path means WorkManager never retries this run.
        return ListenableWorker.Result.success();
    }
}
