/*
 * Reports the device's network state through the application's ConnectivityManager: a missing
 * service, no active network or a disconnected one all give "none", otherwise the type name
 * lower-cased.
 */
package com.base.paysdk.pay.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Reads the kind of network the device is on, as the "network_type" request parameter carries it:
 * the lower-cased type name of the active network ("wifi", "mobile"...), or "none" when there is
 * none.
 */
public class DeviceIdHelper {
    public final Context context;

    public DeviceIdHelper(Context context) {
        // The application context is kept, so a helper built from an Activity does not hold on to
        // that Activity.
        this.context = context.getApplicationContext();
    }

    public String getDeviceId() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager != null ? manager.getActiveNetworkInfo() : null;
        if (info == null || !info.isConnected()) {
            return "none";
        }
        // For a Wi-Fi network the type name "WIFI" comes back as "wifi".
        return info.getTypeName().toLowerCase();
    }
}
