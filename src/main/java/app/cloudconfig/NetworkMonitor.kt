package app.cloudconfig

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkRequest
import app.analytics.ContextHolder
import com.evmevik.cloudconfig.core.ConfigManager
import com.evmevik.common.utils.ServiceLocator

/**
 * Network state monitor
 *
 * Refreshes configuration when network becomes available.
 * Only one callback is registered.
 */
internal object NetworkMonitor {

    /**
     * Lazy application context
     */
    private val contextLazy = lazy {
        ServiceLocator.get(ContextHolder::class.java).context
    }

    /**
     * Application context
     */
    val context: Context by contextLazy

    /**
     * Registration state flag
     */
    private var registered = false

    /**
     * Network callback singleton
     */
    private val networkCallback = NetworkStateCallback()

    /**
     * Network state change callback
     */
    private class NetworkStateCallback : ConnectivityManager.NetworkCallback() {

        override fun onAvailable(network: Network) {
            super.onAvailable(network)
            // Refresh configuration when network becomes available
            ConfigManager.fetchConfigIfEmpty()
        }

        override fun onLost(network: Network) {
            super.onLost(network)
            // Network lost - no action needed
        }
    }

    /**
     * Registers the network callback
     *
     * Safe to call multiple times - will only try once.
     * Does nothing if the context is not an Application; errors are ignored.
     */
    fun registerCallback() {
        try {
            // The flag is set before registering, so a failed registration is never retried.
            if (registered) return
            registered = true

            // Only proceed if context is Application
            if (context is Application) {
                // Registers for any network, since the request builder adds no filters.
                val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE)
                        as ConnectivityManager
                connectivityManager.registerNetworkCallback(
                    NetworkRequest.Builder().build(),
                    networkCallback
                )
            }
        } catch (e: Exception) {
            // Silently ignore registration errors
        }
    }

}
