/*
 * Starts DataService again whenever this receiver gets a broadcast. DataService sends that
 * broadcast from its own onDestroy, so a stopped service brings itself back.
 */
package com.fennolor.infotech.internetspeedmeter.broadcastreceivers;

import compat.ForegroundServiceStarter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import com.fennolor.infotech.internetspeedmeter.services.DataService;

public class SensorRestarterBroadcastReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        Log.i("SensorRestarterBroadcastReceiver", "Service Stops!!!");
        Intent i = new Intent(context, DataService.class);
        try {
            // From API 26 the start goes through ForegroundServiceStarter, and older versions use
            // a plain startService. Any exception from either path is printed and swallowed, so
            // the receiver always returns normally.
            if (Build.VERSION.SDK_INT >= 26) {
                ForegroundServiceStarter.start(context, i);
            } else {
                context.startService(i);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
