/*
 * Reports the device's current connection kind as a short string ("no_net", "wifi", "2G" to "5G"
 * or "unknown") and whether a usable network exists. getNetworkType registers a connectivity
 * callback once, and that callback clears the shared cached answer whenever a network becomes
 * available or is lost. A live cached answer is returned at once. On a miss it checks for no
 * network, then Wi-Fi, then asks the telephony service and the active network info for the mobile
 * generation, and it caches whatever it returns. isNetworkAvailable skips the cache and reads the
 * active network's capabilities directly.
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
import android.os.Build
import android.telephony.TelephonyManager
import com.evmevik.common.host.ISPHostApp
import com.evmevik.common.utils.net.NetCache

object NetUtils {

    /**
     * Shared between callers and the callback thread; volatile so that a null written by the
     * callback is seen by the next getNetworkType call. Null means there is no cached answer.
     */
    @Volatile
    private var netCache: NetCache? = null

    /**
     * Resolved from the ISPHostApp service on first use; registerCallback is its only reader, so
     * that service must be reachable by the first getNetworkType call.
     */
    private val contextLazy = lazy { ISPService.getService(ISPHostApp::class.java).context }
    private fun getContext() = contextLazy.value

    /**
     * 标记是否已经注册过网络回调
     */
    @Volatile
    private var callbackRegistered = false

    /**
     * 网络状态回调，用于监听网络变化，清除缓存
     */
    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            super.onAvailable(network)
            // Only clears the field; the next getNetworkType call rebuilds the value.
            netCache = null
        }
        override fun onLost(network: Network) {
            super.onLost(network)
            netCache = null
        }
    }

    /**
     * 注册网络回调监听，防止重复注册
     */

    private fun registerCallback() {
        // The flag is set before the Application check, so with a non-Application context no
        // callback is ever registered and the cache then resets only on expiry.
        if (!callbackRegistered) {
            callbackRegistered = true
            if (getContext() is Application) {
                val application = getContext() as Application
                val request = NetworkRequest.Builder().build()
                val connectivityManager =
                    application.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                // Registered on the Application's ConnectivityManager; nothing in this object
                // unregisters it.
                connectivityManager.registerNetworkCallback(request, networkCallback)
            }
        }
    }

    /**
     * 获取当前连接的NetworkInfo对象，優先使用getActiveNetworkInfo，如果為null或未连接則遍历所有网络，如果遍历也沒有则返回getActiveNetworkInfo的结果
     */
    @Suppress("DEPRECATION")
    private fun getConnectedNetworkInfo(connectivityManager: ConnectivityManager?): NetworkInfo? {
        if (connectivityManager == null) {
            return null
        }
        return try {
            var networkInfo = connectivityManager.activeNetworkInfo
            // The fallback returns the active info even when it is disconnected, so null comes
            // back only when there is no active info and no connected entry.
            if (networkInfo == null || !networkInfo.isConnected) {
                val allNetworkInfo = connectivityManager.allNetworkInfo
                for (i in allNetworkInfo.indices) {
                    if (allNetworkInfo[i] != null && allNetworkInfo[i].isConnected) {
                        networkInfo = allNetworkInfo[i]
                        break
                    }
                }
            }
            networkInfo
        } catch (ignored: Exception) {
            // Any exception from these calls yields null, which getNetworkType treats like having
            // no network info.
            null
        }
    }

    /**
     * 获取当前网络类型，结果會缓存，直到网络状态变化或缓存过期时失效
     * @param context Context 上下文对象
     * @return 网络类型字符串，如 "no_net"、"wifi"、"2G"、"3G"、"4G"、"5G"、"unknown"
     */
    fun getNetworkType(context: Context?): String {
        return try {
            registerCallback()
            // Expired entries are dropped first, so the next check passes only for a live entry;
            // the "unknown" default covers the callback nulling the field between that check and
            // the read.
            if (netCache?.isExpired() == true) {
                netCache = null
            }
            if (netCache != null && netCache?.isExpired() == false) {
                return netCache?.networkType ?: "unknown"
            }
            // A null context can still get a cached answer because the cache is read first; on a
            // miss it returns "unknown" without caching it.
            if (context == null) {
                return "unknown"
            }
            val connectivityManager =
                context.getSystemService(
                    Context.CONNECTIVITY_SERVICE
                ) as? ConnectivityManager
            val connectedNetworkInfo = getConnectedNetworkInfo(connectivityManager)
            // 优先判断 Wi-Fi 状态，避免在 Wi-Fi 状态下读取 TelephonyManager
            if (connectivityManager != null) {
                val hasNetwork = isNetworkConnected(connectivityManager)
                // "no_net" needs both tests to fail; for example, an active but disconnected
                // NetworkInfo makes connectedNetworkInfo non-null, so the call falls through to
                // the Wi-Fi and mobile checks.
                if (!hasNetwork && connectedNetworkInfo == null) {
                    netCache = NetCache("no_net")
                    return "no_net"
                }
                if (isWifiConnected(connectivityManager)) {
                    netCache = NetCache("wifi")
                    return "wifi"
                }
            }

            val telephonyManager =
                context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
            val result =
                getMobileNetworkGeneration(telephonyManager, connectivityManager, connectedNetworkInfo)
            // Cached even when the result is "unknown", until expiry or the callback clears it.
            netCache = NetCache(result)
            result
        } catch (ignore: Exception) {
            // Caching "unknown" after an exception means later calls return it without retrying
            // until the cache is cleared.
            netCache = NetCache("unknown")
            "unknown"
        }
    }

    /**
     * Determines whether there is an available or connected network.
     * Uses NetworkCapabilities on API 23+, falls back to NetworkInfo on older versions.
     */
    private fun isNetworkConnected(cm: ConnectivityManager?): Boolean {
        if (cm == null) {
            return false
        }
        return try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val network = cm.activeNetwork ?: return false
                val capabilities = cm.getNetworkCapabilities(network) ?: return false
                hasUsableTransport(capabilities)
            } else {
                @Suppress("DEPRECATION")
                val networkInfo = cm.activeNetworkInfo ?: return false
                @Suppress("DEPRECATION")
                networkInfo.isConnected
            }
        } catch (ignored: Exception) {
            // An exception counts as not connected.
            false
        }
    }


    @SuppressLint("WrongConstant")
    private fun hasUsableTransport(capabilities: NetworkCapabilities?): Boolean {
        if (capabilities == null) return false
        // Both branches accept the same transports; on M and above a network the platform has
        // marked validated also counts.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                    || capabilities.hasTransport(12)
                    || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                    || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) // 网线
                    || capabilities.hasTransport(7)
                    || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)
                    || capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED))
        } else {
            (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                    || capabilities.hasTransport(12)
                    || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                    || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) // 网线
                    || capabilities.hasTransport(7)
                    || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)
            )
        }
    }

    /**
     * Checks whether the current active data network is Wi-Fi.
     */
    private fun isWifiConnected(cm: ConnectivityManager): Boolean {
        // On M and above only the active network's transport is checked, so Wi-Fi that is up but
        // not the default network gives false; below M any Wi-Fi info that is connected or
        // connecting counts, active or not.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val network = cm.activeNetwork ?: return false
            val capabilities = cm.getNetworkCapabilities(network) ?: return false
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
        } else {
            @Suppress("DEPRECATION")
            val wifiInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI)
            wifiInfo != null && wifiInfo.isConnectedOrConnecting
        }
    }


    /**
     * 网络类型检测
     * 根据传入的网络管理器，获取当前移动网络的类型（2G/3G/4G/5G/unknown）
     */
    @SuppressLint("MissingPermission")
    private fun getMobileNetworkGeneration(
        telephonyManager: TelephonyManager?,
        connectivityManager: ConnectivityManager?,
        networkInfo: NetworkInfo?
    ): String {
        var networkType = TelephonyManager.NETWORK_TYPE_UNKNOWN
        try {
            // dataNetworkType is used only on N and above with carrier privileges; otherwise the
            // older networkType is read, and any exception leaves the type at
            // NETWORK_TYPE_UNKNOWN.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && telephonyManager != null && telephonyManager.hasCarrierPrivileges()) {
                networkType = telephonyManager.dataNetworkType
            } else if (telephonyManager != null) {
                networkType = telephonyManager.networkType
            }
        } catch (ignored: Exception) {
            // ignore
        }
        if (networkType == TelephonyManager.NETWORK_TYPE_UNKNOWN) {
            // 如果移动网络类型未知，从当前活动网络获取类型
            try {
                // This local shadows the networkInfo parameter; a null connectivityManager throws
                // here, the exception is swallowed, and the type stays unknown.
                val networkInfo = connectivityManager!!.activeNetworkInfo
                if (networkInfo != null) {
                    if (networkInfo.type == ConnectivityManager.TYPE_WIFI) {
                        return "wifi"
                    } else {
                        // NetworkInfo subtypes use the TelephonyManager network-type constants, so
                        // the mapping below applies to them unchanged.
                        networkType = networkInfo.subtype
                    }
                }
            } catch (ignored: Exception) {
                // ignore
            }
        }

        // Maps the type code to a generation; for example, NETWORK_TYPE_LTE gives "4G" and
        // NETWORK_TYPE_HSPA gives "3G", while IWLAN is grouped with 4G.
        return when (networkType) {
            TelephonyManager.NETWORK_TYPE_1xRTT,
            TelephonyManager.NETWORK_TYPE_CDMA,
            TelephonyManager.NETWORK_TYPE_EDGE,
            TelephonyManager.NETWORK_TYPE_GPRS,
            TelephonyManager.NETWORK_TYPE_IDEN,
            TelephonyManager.NETWORK_TYPE_GSM -> "2G"

            TelephonyManager.NETWORK_TYPE_UMTS,
            TelephonyManager.NETWORK_TYPE_EVDO_0,
            TelephonyManager.NETWORK_TYPE_EVDO_A,
            TelephonyManager.NETWORK_TYPE_EVDO_B,
            TelephonyManager.NETWORK_TYPE_HSDPA,
            TelephonyManager.NETWORK_TYPE_HSPA,
            TelephonyManager.NETWORK_TYPE_HSPAP,
            TelephonyManager.NETWORK_TYPE_HSUPA,
            TelephonyManager.NETWORK_TYPE_EHRPD,
            TelephonyManager.NETWORK_TYPE_TD_SCDMA -> "3G"

            TelephonyManager.NETWORK_TYPE_IWLAN,
            TelephonyManager.NETWORK_TYPE_LTE,
            19 -> "4G"

            TelephonyManager.NETWORK_TYPE_NR -> "5G"

            else -> {
                // Reads the parameter passed in by getNetworkType, not the local above; a null
                // subtypeName compares unequal to each name, so it yields "unknown".
                val subtypeName = networkInfo?.subtypeName
                if (subtypeName.equals("TD-SCDMA", ignoreCase = true) || subtypeName.equals(
                        "WCDMA",
                        ignoreCase = true
                    ) || subtypeName.equals("CDMA2000", ignoreCase = true)) {
                    "3G"
                } else {
                    "unknown"
                }
            }
        }
    }

    /**
     * 网络可用性检测
     */
    fun isNetworkAvailable(context: Context?): Boolean {
        // Unlike getNetworkType, this neither reads nor fills the cache and registers no callback.
        if (context == null) {
            return false
        }
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return isNetworkConnected(connectivityManager)
    }

}
