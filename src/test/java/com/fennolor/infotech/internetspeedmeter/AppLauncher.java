/*
 * A single Robolectric test that walks the first-run path and saves a PNG of every screen. It
 * seeds today's usage and sets usage access to its default, opens the launcher activity, then
 * advances the main looper past the splash delay. On the permission screen it taps both rows,
 * grants each permission by hand, returns the settings result and finishes into the main screen.
 * Robolectric shadows record every activity started, and nextScreen reads them in order, so each
 * step depends on the one before it.
 */
package com.fennolor.infotech.internetspeedmeter;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.view.View;

import androidx.work.Configuration;
import androidx.work.WorkManager;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import net.measurementlab.ndt7.server.SpeedTestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

/*
 * Starts the app with Robolectric as its host: the speed-test server stand-in on a free loopback
 * port, then the manifest's launcher activity, following each screen it opens and saving a PNG of
 * each under target/screens/. Run it with: mvn -B test -Dtest=AppLauncher
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppLauncher {

    @Test
    public void launch() throws Exception {
        SpeedTestServer server = SpeedTestServer.start();
        System.out.println("Speed-test server: " + server.getUrl());
        Application app = RuntimeEnvironment.getApplication();
        // what the manifest's InitializationProvider does at app start (Robolectric runs none)
        WorkManager.initialize(app, new Configuration.Builder().build());
        // 1,572,864 bytes is 1.5 MB, so the main screen has a non-zero Wi-Fi figure to draw.
        app.getSharedPreferences("todaydata", 0).edit().putLong("WIFI_DATA", 1572864L).commit();
        AppOpsManager appOps = (AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE);
        // Usage access starts as not allowed, so the permission screen waits for the taps instead
        // of moving straight on.
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_DEFAULT);

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = open(launch, "1-splash").get();
        // Moves the looper clock on three seconds so the splash's delayed start of the next screen
        // runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        Activity gate = open(nextScreen(splash), "2-permission").get();
        // The user taps both rows and allows each.
        gate.findViewById(R.id.relativeStorage).performClick();
        // Robolectric shows no system dialog, so the grant is set directly and the result is
        // passed by hand; 0 in the results array means granted.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        ShadowActivity.PermissionsRequest request = shadowOf(gate).getLastRequestedPermission();
        gate.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[] {0});
        gate.findViewById(R.id.relativeAllFile).performClick();
        // Usage access is switched on before the settings screen returns, as a user would do
        // there.
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        ShadowActivity.IntentForResult settings;
        // Other activities started for result may come first; the loop skips them, and if none is
        // the usage-access intent, the null result makes it throw.
        do {
            settings = shadowOf(gate).getNextStartedActivityForResult();
        } while (!Settings.ACTION_USAGE_ACCESS_SETTINGS.equals(settings.intent.getAction()));
        // Comes back with RESULT_OK and no data, as the gate would on the user's return.
        shadowOf(gate).receiveResult(settings.intent, Activity.RESULT_OK, null);
        save(gate, "3-permission-granted");
        gate.findViewById(R.id.finish).performClick();

        open(nextScreen(gate), "4-main");
        server.stop();
    }

    /* The next screen the activity opened (system screens and permission requests skipped). */
    private static Intent nextScreen(Activity from) {
        // Intents without a component, such as implicit settings or permission intents, are
        // skipped; if the queue runs out the null intent throws.
        Intent intent;
        do {
            intent = shadowOf(from).getNextStartedActivity();
        } while (intent.getComponent() == null);
        return intent;
    }

    private static ActivityController<? extends Activity> open(Intent intent, String name) throws Exception {
        System.out.println("Opens " + intent.getComponent().getClassName());
        // Loads the class the intent names, so one helper can open whatever screen the app starts.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() takes the activity through create, start, resume and visible, so it is laid out
        // before drawing.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        save(controller.get(), name);
        return controller;
    }

    private static void save(Activity activity, String name) throws Exception {
        // Runs pending main-thread work first, so posted view updates appear in the picture.
        shadowOf(Looper.getMainLooper()).idle();
        View decor = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size, 360 x 640 dp at xhdpi, that is 720 x
        // 1280 px.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File file = new File("target/screens", name + ".png");
        // Creates target/screens on first use; mkdirs returns false when the folder already
        // exists, which does no harm.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved " + file);
    }
}
