/*
 * Restarts the main activity after the device finishes booting, but only when the stored
 * START_BOOT boolean preference is true. When that preference is false, the boot broadcast is
 * received and nothing is done.
 */
package com.fennolor.infotech.internetspeedmeter.broadcastreceivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.fennolor.infotech.internetspeedmeter.activities.MainActivity;
import utils.NetworkUtils;

public class StartOnboot extends BroadcastReceiver {

    boolean START_BOOT;
    @Override
    public void onReceive(Context context, Intent intent) {

        START_BOOT = NetworkUtils.getBooleanPref(context, "START_BOOT");
        Log.d("CHECK_STATUS",START_BOOT+"");
        if(START_BOOT) {
            if (Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())) {

                Intent newIntent = new Intent(context, MainActivity.class);
                // A receiver's context is not an activity, so starting an activity from it needs
                // FLAG_ACTIVITY_NEW_TASK.
                newIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(newIntent);

            }
        }else{
            if (Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())) {

            }

        }
    }
}
