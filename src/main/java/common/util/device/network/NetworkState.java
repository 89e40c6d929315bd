/*
 * Asks the system connectivity service for the active network and reports whether it is connected.
 * When it is not and the caller asks, it also tells the user with a toast.
 */
package common.util.device.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import net.c7j.wna.R;

/**
 * Whether the device has a connected network.
 */
public final class NetworkState {

    /**
     * True when the active network is connected. When it is not and notify is set, a short toast
     * tells the user so.
     */
    public static boolean isConnected(Context context, boolean notify) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service counts the same as no active network, so the method
        // returns false instead of failing.
        NetworkInfo network = manager == null ? null : manager.getActiveNetworkInfo();
        boolean connected = network != null && network.isConnected();
        if (!connected && notify) {
            Toast.makeText(context, R.string.no_connection, Toast.LENGTH_SHORT).show();
        }
        return connected;
    }
}
