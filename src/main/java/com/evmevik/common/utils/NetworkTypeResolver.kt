/*
 * getNetworkType is the entry point. On first use it registers a callback that clears the cache,
 * and it serves a fresh cached answer when one exists. Otherwise it checks for a connection, then
 * for Wi-Fi, and then asks TelephonyManager for the mobile generation. The cache field is shared
 * between callers and the callback thread and is only ever replaced whole. isNetworkConnected is a
 * separate check of the active network that uses no cache.
 */
package com.evmevik.common.utils

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.net.NetworkRequest
import android.telephony.TelephonyManager
import app.analytics.ContextHolder
import com.evmevik.common.utils.net.NetCache

/**
 * Reports the current connection as "wifi", "2G" to "5G", "no_net" or "unknown", caching the last
 * answer until it expires or the network changes.
 */
internal object NetworkTypeResolver {
    /**
     * The context comes from ServiceLocator on first use and is then kept. It is used only for
     * callback registration, while getNetworkType queries the context passed to it.
     */
    private val contextLazy = lazy {
        ServiceLocator[ContextHolder::class.java].context
    }
    private val context: Context
        get() = contextLazy.value


    /**
     * True until the first registration attempt; marked volatile so that a change made on one
     * thread is visible to others.
     */
    @Volatile
    private var unregistered = true

    /**
     * The last resolved type, or null when none is held; getNetworkType writes it and the network
     * callback clears it.
     */
    @Volatile
    private var cache: NetCache? = null

    /**
     * Any network gain or loss clears the cached type so the next getNetworkType call queries the
     * system again.
     */
    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            super.onAvailable(network)
            cache = null
        }

        override fun onLost(network: Network) {
            super.onLost(network)
            cache = null
        }
    }

    private fun registerNetworkCallback() {
        // Runs at most once; the flag is cleared before the cast, so a context that is not an
        // Application never retries registration.
        if (unregistered) {
            unregistered = false
            val application = context as? Application ?: return
            val connectivityManager = application.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // The request adds no criteria of its own, and nothing in this object unregisters the
            // callback, so it stays registered after the first call.
            connectivityManager.registerNetworkCallback(NetworkRequest.Builder().build(), networkCallback)
        }
    }

    @Suppress("DEPRECATION")
    fun getConnectedNetworkInfo(manager: ConnectivityManager?): NetworkInfo? {
        // A null manager, for example when the system service is not a ConnectivityManager, gives
        // null.
        if (manager == null) {
            return null
        }
        try {
            val activeNetworkInfo = manager.activeNetworkInfo
            // When the active network is missing or not connected, the first connected entry from
            // allNetworkInfo is used; if none is connected, the original active info, possibly
            // null, is returned.
            return if (activeNetworkInfo == null || !activeNetworkInfo.isConnected) {
                val infoArray = manager.allNetworkInfo
                val len = infoArray.size
                for (i in 0 until len) {
                    val info1 = infoArray[i] ?: continue
                    if (info1.isConnected) {
                        return infoArray[i]
                    }
                }
                activeNetworkInfo
            } else {
                activeNetworkInfo
            }
        } catch (e: Exception) {
            // Any exception from the deprecated queries gives null, which getNetworkType treats
            // like having no connection info.
            return null
        }
    }

    fun getNetworkType(context: Context?): String {
        return try {
            // Starts as no_net, which is returned only when neither the active network's
            // capabilities nor any NetworkInfo show a connection.
            var result = "no_net"
            // Registration happens on the first call, before the cache is consulted.
            registerNetworkCallback()
            // An expired entry is dropped first so the next check falls through to a fresh lookup
            // instead of serving a stale type.
            if (cache != null && cache!!.isExpired()) {
                cache = null
            }
            if (cache != null && !cache!!.isExpired()) {
                // A cached entry whose type is null is reported as unknown.
                return if (cache?.networkType == null) "unknown" else cache?.networkType?:"unknown"
            }
            // A null context matters only once the cache is empty; a cached answer is still
            // returned for it.
            if (context == null) {
                return "unknown"
            }
            var connectivityManager: ConnectivityManager? = null
            var cm: Any? = null
            cm = context.getSystemService(Context.CONNECTIVITY_SERVICE)
            if (cm is ConnectivityManager) {
                connectivityManager = cm
            }
            val connectionInfo = getConnectedNetworkInfo(connectivityManager)
            // When the connectivity service is unavailable, the connection checks are skipped and
            // the code goes straight to the mobile lookup.
            if (connectivityManager != null) {
                // Wi-Fi is reported only when the active network has the Wi-Fi transport; other
                // connected networks fall through to the mobile generation lookup.
                if (hasNetworkCapability(connectivityManager) || connectionInfo != null) {
                    if (isWifiConnected(connectivityManager)) {
                        result = "wifi"
                        // Wi-Fi is cached like any other answer and reused until NetCache expires
                        // it or the callback clears it.
                        cache = NetCache(result)
                        return result
                    }
                } else {
                    cache = NetCache(result)
                    return result
                }
            }
            var tm: Any? = null
            tm = context.getSystemService(Context.TELEPHONY_SERVICE)
            var telephonyManager: TelephonyManager? = null
            if (tm is TelephonyManager) {
                telephonyManager = tm
            }
            // A connected network that is not Wi-Fi, such as cellular or ethernet, ends here, and
            // the telephony lookup can still return wifi or unknown. For example, an LTE
            // connection without carrier privileges reads networkType LTE and is cached as 4G.
            result = getMobileNetworkGeneration(telephonyManager, connectivityManager, connectionInfo)
            cache = NetCache(result)
            result
        } catch (e: Exception) {
            // A failure is cached too, so repeated calls do not retry until the entry expires or
            // the network changes.
            cache = NetCache("unknown")
            "unknown"
        }
    }

    /**
     * True only when the active network exists, has capabilities, and shows one of the accepted
     * transports or the validated capability; any exception gives false.
     */
    private fun hasNetworkCapability(manager: ConnectivityManager?): Boolean {
        return try {
            if (manager != null) {
                val active = manager.activeNetwork
                if (active != null) {
                    val capabilities = manager.getNetworkCapabilities(active)
                    if (capabilities != null) {
                        return hasConnectedTransport(capabilities)
                    }
                }
            }
            false
        } catch (e: Exception) {
            false
        }
    }

    @SuppressLint("WrongConstant")
    private fun hasConnectedTransport(capabilities: NetworkCapabilities?): Boolean {
        if (null == capabilities) return false
        // The validated capability alone also counts, so a network with no listed transport can
        // still report as connected.
        return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                || capabilities.hasTransport(12)
                || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
                || capabilities.hasTransport(7)
                || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)
                || capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
    }

    /**
     * Unlike hasNetworkCapability, this method does not catch exceptions. In getNetworkType they
     * reach its catch, which caches unknown.
     */
    private fun isWifiConnected(manager: ConnectivityManager): Boolean {
        val active = manager.activeNetwork
        if (active != null) {
            val capabilities = manager.getNetworkCapabilities(active)
            if (capabilities != null) {
                return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
            }
        }
        return false
    }

    @SuppressLint("MissingPermission")
    private fun getMobileNetworkGeneration(telephonyManager: TelephonyManager?, connectivityManager: ConnectivityManager?, connectionInfo: NetworkInfo?): String {
        // Starts at NETWORK_TYPE_UNKNOWN, which is also what a missing TelephonyManager leaves in
        // place.
        var netType = TelephonyManager.NETWORK_TYPE_UNKNOWN
        try {
            // dataNetworkType is read only with carrier privileges; otherwise networkType is used,
            // and any exception leaves netType at NETWORK_TYPE_UNKNOWN.
            if (telephonyManager != null && telephonyManager.hasCarrierPrivileges()) {
                netType = telephonyManager.dataNetworkType
            } else if (telephonyManager != null) {
                netType = telephonyManager.networkType
            }
        } catch (ignored: Exception) {
        }
        // NETWORK_TYPE_UNKNOWN means no type was obtained, so the subtype of the active NetworkInfo
        // is tried; a TYPE_WIFI network is reported as Wi-Fi directly.
        if (netType == TelephonyManager.NETWORK_TYPE_UNKNOWN) {
            try {
                @Suppress("DEPRECATION") val info = connectivityManager?.activeNetworkInfo
                if (info != null) {
                    @Suppress("DEPRECATION") if (info.type == ConnectivityManager.TYPE_WIFI) {
                        return "wifi"
                    }
                    @Suppress("DEPRECATION") netType = info.subtype
                }
            } catch (ignored: Exception) {
            }
        }
        // For example, NETWORK_TYPE_HSPA maps to 3G and NETWORK_TYPE_NR to 5G; a type listed in no
        // branch goes on to the subtype-name check below.
        when (netType) {
            TelephonyManager.NETWORK_TYPE_GPRS,
            TelephonyManager.NETWORK_TYPE_EDGE,
            TelephonyManager.NETWORK_TYPE_CDMA,
            TelephonyManager.NETWORK_TYPE_1xRTT,
            TelephonyManager.NETWORK_TYPE_IDEN,
            TelephonyManager.NETWORK_TYPE_GSM -> return "2G"
            TelephonyManager.NETWORK_TYPE_UMTS,
            TelephonyManager.NETWORK_TYPE_EVDO_0,
            TelephonyManager.NETWORK_TYPE_EVDO_A,
            TelephonyManager.NETWORK_TYPE_HSDPA,
            TelephonyManager.NETWORK_TYPE_HSUPA,
            TelephonyManager.NETWORK_TYPE_HSPA,
            TelephonyManager.NETWORK_TYPE_EVDO_B,
            TelephonyManager.NETWORK_TYPE_EHRPD,
            TelephonyManager.NETWORK_TYPE_HSPAP,
            TelephonyManager.NETWORK_TYPE_TD_SCDMA -> return "3G"
            TelephonyManager.NETWORK_TYPE_LTE,
            TelephonyManager.NETWORK_TYPE_IWLAN,
            19 -> return "4G"
            TelephonyManager.NETWORK_TYPE_NR -> return "5G"
        }
        // An unmapped type falls back to matching the subtype name against three 3G standards;
        // anything else is "unknown".
        var type: String? = null
        // The name comes from the NetworkInfo that getNetworkType passed in. That info may differ
        // from the active one read above when the active network was not connected. A null info
        // gives unknown.
        type = connectionInfo?.subtypeName
        return if ("TD-SCDMA".equals(type, ignoreCase = true)
            || "WCDMA".equals(type, ignoreCase = true)
            || "CDMA2000".equals(type, ignoreCase = true)) {
            "3G"
        } else {
            "unknown"
        }
    }

    /**
     * Unlike getNetworkType, this check neither reads nor fills the cache and does not register
     * the callback.
     */
    fun isNetworkConnected(context: Context?): Boolean {
        // Returns false when there is no active network or capabilities, or when the lookup
        // throws.
        return if (context == null) false else hasNetworkCapability(context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
    }
}
