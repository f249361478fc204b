/*
 * Robolectric tests for ActivityWifi: setTransport decides, through the shadow connectivity
 * manager, whether the active network counts as Wi-Fi, and the shadow WifiManager supplies link
 * speed and band support. After setup and a looper drain, rows() flattens the RecyclerView's bound
 * items into "label: value" strings so the whole info list can be compared. The second test
 * switches transport and sends NETWORK_STATE_CHANGED_ACTION to show the screen re-reads state on
 * that broadcast, and that no receiver for it remains once the activity is destroyed.
 */
package com.fennolor.infotech.internetspeedmeter.deviceinfo;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fennolor.infotech.internetspeedmeter.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowWifiInfo;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ActivityWifiTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Replaces the active network's capabilities with a fresh set holding only the given
     * transport, so each call overrides the previous one rather than adding to it.
     */
    private void setTransport(int transport) {
        ConnectivityManager manager = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addTransportType(transport);
        shadowOf(manager).setNetworkCapabilities(manager.getActiveNetwork(), capabilities);
    }

    /**
     * Reads only the children the RecyclerView has laid out; the short lists here fit on screen,
     * so every row is present. Each row must hold both info_label and info_value TextViews or the
     * cast fails.
     */
    private static List<String> rows(ActivityWifi activity) {
        RecyclerView list = activity.findViewById(R.id.info_recycler_view);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(((TextView) list.getChildAt(i).findViewById(R.id.info_label)).getText() + ": "
                    + ((TextView) list.getChildAt(i).findViewById(R.id.info_value)).getText());
        }
        return rows;
    }

    @Test
    public void connectedWifiShowsLinkSpeedAndBands() {
        setTransport(NetworkCapabilities.TRANSPORT_WIFI);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setLinkSpeed(72);
        WifiManager wifi = app.getSystemService(WifiManager.class);
        shadowOf(wifi).setConnectionInfo(info);
        // 6 GHz support is not set, so the third row's value depends on the shadow's default and
        // only its label is asserted.
        shadowOf(wifi).setIs5GHzBandSupported(true);

        ActivityWifi activity = Robolectric.buildActivity(ActivityWifi.class).setup().get();
        shadowOf(getMainLooper()).idle();

        assertEquals("WiFi Connected", activity.getWifiTop1().getText().toString());
        assertEquals("72 Mbps", activity.getWifiTop2().getText().toString());
        List<String> rows = rows(activity);
        // When connected there are exactly three rows, in order: link speed, 5 GHz, then 6 GHz.
        assertEquals(3, rows.size());
        assertEquals("Link Speed: 72 Mbps", rows.get(0));
        assertEquals("5 GHz Supported: Yes", rows.get(1));
        assertTrue(rows.get(2).startsWith("6 GHz Supported: "));
    }

    @Test
    public void stateBroadcastsRefreshUntilDestroyed() {
        setTransport(NetworkCapabilities.TRANSPORT_CELLULAR);
        ActivityController<ActivityWifi> controller = Robolectric.buildActivity(ActivityWifi.class).setup();
        ActivityWifi activity = controller.get();
        shadowOf(getMainLooper()).idle();
        // With a cellular transport the header reads not connected with 0 Mbps, and the list
        // collapses to a single status row.
        assertEquals("WiFi Not Connected", activity.getWifiTop1().getText().toString());
        assertEquals("0 Mbps", activity.getWifiTop2().getText().toString());
        assertEquals(List.of("Status: WiFi Not Connected"), rows(activity));

        setTransport(NetworkCapabilities.TRANSPORT_WIFI);
        // The new transport is picked up through this state broadcast, which makes the activity
        // re-read connectivity and rebuild the rows.
        app.sendBroadcast(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION));
        shadowOf(getMainLooper()).idle();
        assertEquals("WiFi Connected", activity.getWifiTop1().getText().toString());
        assertEquals(3, rows(activity).size());

        // Back only marks the activity finishing; the lifecycle is then driven by hand through
        // destroy.
        activity.getBackButton().performClick();
        assertTrue(activity.isFinishing());
        controller.pause().stop().destroy();
        // An empty receiver list for the action after destroy shows that the activity unregisters
        // the receiver it registered.
        assertTrue(shadowOf(app).getReceiversForIntent(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION)).isEmpty());
    }
}
