package z3;

import android.content.Context;

import x3.b_2;

/*
 * Stand-in for the mobile-ads SDK internal z3.j2_2: initialisation run on a background executor.
 */
public class j2_2 implements Runnable {
    private final n2_2 settingManager;
    private final Context context;

    public j2_2(n2_2 settingManager, Context context, b_2 callback) {
        this.settingManager = settingManager;
        this.context = context;
    }

    @Override
    public void run() {
        settingManager.d(context);
    }
}
