/*
 * Reads the active network's capabilities from ConnectivityManager. A missing service, no active
 * network or no capabilities all give false rather than an error.
 */
package devicectx

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

/**
 * The device's current network as the audit request describes it.
 */
object NetworkUtils {

    /**
     * True when the active network runs through a VPN.
     */
    fun isTunneledNetwork(context: Context): Boolean {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
        val capabilities = cm.getNetworkCapabilities(cm.activeNetwork) ?: return false
        return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)
    }
}
