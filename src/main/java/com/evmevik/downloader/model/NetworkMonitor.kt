/*
 * Tracks the current network type for the download code and tells registered listeners when it
 * changes or is lost. init must run first: it keeps the Context and, on a new thread, registers a
 * connectivity callback and reads the initial type. The getters throw before init and refresh on
 * demand while the cached type is still empty. The callback thread rewrites the same netType and
 * isWifi fields that the getters read.
 */
package com.evmevik.downloader.model

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkRequest
import android.os.Build
import androidx.annotation.RequiresApi
import com.evmevik.common.utils.NetUtils
import app.codec3.ServiceLocator
import java.util.ArrayList
import kotlin.concurrent.thread

@SuppressLint("StaticFieldLeak")
object NetworkMonitor {

    private val listeners: ArrayList<NetworkListener> = arrayListOf()
    /**
     * Empty means not yet read; "not_net" marks no connection.
     */
    private var netType: String = ""
    private var context: Context? = null
    private var isWifi: Boolean = false

    fun init(context: Context) {
        this.context = context
        thread {
            registerNetworkCallback(context)
            refreshNetType(context)
        }
    }

    fun getNetType(): String {
        context ?: throw IllegalStateException("please call init method first!!")
        // Covers a call that arrives before the init thread has read the type.
        if(netType.isEmpty()) {
            context?.let{ refreshNetType(it) }
        }
        return netType
    }

    fun isNetworkAvailable(): Boolean {
        context ?: throw IllegalStateException("please call init method first!!")
        if(netType.isEmpty()) {
            context?.let { refreshNetType(it) }
        }
        return netType != "not_net"
    }

    fun isWifi(): Boolean {
        context ?: throw IllegalStateException("please call init method first!!")
        if(netType.isEmpty()) {
            context?.let{ refreshNetType(it) }
        }
        return isWifi
    }

    /**
     * Availability is checked on the given context, while the type is read through the stored one.
     */
    fun refreshNetType(context: Context) {
        netType = if (NetUtils.isNetworkAvailable(context)) {
            NetUtils.getNetworkType(this.context)
        } else {
            "not_net"
        }
        isWifi = netType == "wifi"
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    private fun registerNetworkCallback(context: Context) {
        val request = NetworkRequest.Builder()
            .build()
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        try {
            connectivityManager.registerNetworkCallback(
                request,
                object : ConnectivityManager.NetworkCallback() {
                    override fun onAvailable(network: Network) {
                        super.onAvailable(network)
                        netType = NetUtils.getNetworkType(this@NetworkMonitor.context)
                        isWifi = netType == "wifi"
                        notifyNetTypeChanged()
                    }

                    // Losing one network does not clear the state while another is still
                    // available, so listeners hear onNetLost only when none is left.
                    override fun onLost(network: Network) {
                        super.onLost(network)
                        if (!NetUtils.isNetworkAvailable(context)) {
                            netType = "not_net"
                            isWifi = false
                            notifyNetLost()
                        }
                    }
                })

        } catch(e: Exception) {
            // A failed registration is only logged, leaving the type to the on-demand refresh.
            ServiceLocator.logger.e("NetworkMonitor", "regNetCallback error, $e")
        }
    }

    fun notifyNetTypeChanged() {
        getListeners()?.let {
            it.forEach { l ->
                l?.onNetTypeChanged(netType)
            }
        }
    }

    fun notifyNetLost() {
        getListeners()?.let {
            it.forEach { l ->
                l?.onNetLost()
            }
        }
    }

    /**
     * A listener already present by equals is not added again, so it is called once per event.
     */
    fun addListener(callback: NetworkListener) {
        if (!listeners.contains(callback)) {
            listeners.add(callback)
        }
    }

    /**
     * Returns the backing list itself, not a copy.
     */
    fun getListeners(): List<NetworkListener> {
        return listeners
    }

    interface NetworkListener {
        fun onNetLost()
        fun onNetTypeChanged(netType: String)
    }
}
