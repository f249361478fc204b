/*
 * Names the current network for the shared DeviceInfo: Wi-Fi, Mobile followed by the operator
 * name, or Not connected, then posts the object again.
 */
package viewmodel;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.telephony.TelephonyManager;

import kotlin.coroutines.Continuation;

public final class LoadNetworkTask extends LoadTask {
    public LoadNetworkTask(DeviceInfoViewModel viewModel, Continuation<?> continuation) {
        super(viewModel);
    }

    @Override
    final void load(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Null capabilities leave the text as Not connected.
        NetworkCapabilities capabilities = manager.getNetworkCapabilities(manager.getActiveNetwork());
        String network = "Not connected";
        // Wi-Fi is checked first, so a network carrying both transports reports Wi-Fi.
        if (capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
            network = "Wi-Fi";
        } else if (capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
            TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            network = "Mobile " + telephony.getNetworkOperatorName();
        }
        viewModel.info.network = network;
        viewModel.postDeviceInfo();
    }
}
