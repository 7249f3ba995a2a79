/*
 * Watches default-network callbacks and calls DefaultConnectStrategy.reset() only when onAvailable
 * reports a network other than the last one seen; losses are only logged.
 */
package com.evmevik.cyvaren.okhttp.connection.websocket

import android.net.ConnectivityManager
import android.net.Network
import com.evmevik.cyvaren.base.utils.NetLogger

class NetworkChangeCallback:ConnectivityManager.NetworkCallback() {

    private var lastNetwork: Network? = null

    override fun onAvailable(network: Network) {
        super.onAvailable(network)
        // onLost never clears lastNetwork, so regaining the same network after a loss skips the
        // reset.
        if (lastNetwork != network) {
            NetLogger.info("WebSocketManager", "difference network: $network, onAvailable")
            lastNetwork = network
            DefaultConnectStrategy.reset()
        } else {
            NetLogger.info("WebSocketManager", "same network: $network, onAvailable")
        }
    }

    override fun onLost(network: Network) {
        super.onLost(network)
        NetLogger.info("WebSocketManager", "network: $network, onLost")
    }

}
