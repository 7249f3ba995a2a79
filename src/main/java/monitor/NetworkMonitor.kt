package monitor

import android.net.ConnectivityManager
import android.net.Network
import app.netconfig.AppContext
import com.evmevik.cyvaren.base.utils.NetLogger

/**
 * Watches the default network once AppNetConfig enables it: keeps whether a network is available
 * and logs each change. start() registers the callback only once.
 */
object NetworkMonitor {
    private const val TAG = "NetworkMonitor"

    @Volatile
    var isAvailable: Boolean = true
        private set

    private var started = false

    @Synchronized
    fun start() {
        if (started) return
        started = true
        val manager = AppContext.application.getSystemService(ConnectivityManager::class.java) ?: return
        manager.registerDefaultNetworkCallback(object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                isAvailable = true
                NetLogger.info(TAG, "network available: $network")
            }

            override fun onLost(network: Network) {
                isAvailable = false
                NetLogger.info(TAG, "network lost: $network")
            }
        })
    }
}
