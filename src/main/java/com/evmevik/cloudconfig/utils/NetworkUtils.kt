/*
 * Registers a connectivity callback, guarded by a registered flag, that calls
 * ConfigManager.fetchConfigIfEmpty whenever a network becomes available; the context comes lazily
 * from the ISPHostApp service.
 */
package com.evmevik.cloudconfig.utils

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkRequest
import com.evmevik.cloudconfig.core.ConfigManager
import com.evmevik.common.host.ISPHostApp
import com.evmevik.common.utils.ISPService

object NetworkUtils {
    private val contextLazy = lazy {
        ISPService.getService(ISPHostApp::class.java).context
    }

    private fun getContext() = contextLazy.value

    private var registered = false
    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        // 网络可用的回调连接口
        override fun onAvailable(network: Network) {
            super.onAvailable(network)

            ConfigManager.fetchConfigIfEmpty()
        }

        // 网络丢失的回调接口
        override fun onLost(network: Network) {
            super.onLost(network)
        }
    }

    fun register() {
        try {
            if (registered) {
                return
            }

            // The flag is set before registering, so any later call returns early even if
            // registration was skipped or threw.
            registered = true
            //注册网络状态监听
            if (getContext() is Application) {
                getContext().getSystemService(Context.CONNECTIVITY_SERVICE)
                    .let { it as ConnectivityManager }.registerNetworkCallback(NetworkRequest.Builder().build(), networkCallback)
            }
        } catch (e: Exception) {

        }
    }
}
