/*
 * Gets the advertising id through three routes: the Play services client library, a direct binder
 * fetch in GmsAdIdFetcher, and the Huawei identifier client. All three share one Context taken
 * lazily from the ContextHolder in ServiceLocator on first use. When the lookup itself fails, each
 * route logs the error and returns null instead of throwing.
 */
package com.evmevik.channel.utils

import android.content.Context
import android.os.Looper
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.evmevik.common.utils.ServiceLocator
import install.channel.LogFacade
import app.analytics.ContextHolder

object AdvertisingUtils {

    /**
     * Resolved on the first access of context, so ServiceLocator must already hold a ContextHolder
     * when any lookup first runs.
     */
    private val contextLazy = lazy {
        ServiceLocator.get(ContextHolder::class.java).context
    }

    private val context: Context
        get() = contextLazy.value

    fun getGaid(): String? {
        // This check sits outside the try, so the exception reaches the caller instead of turning
        // into a null result.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw IllegalThreadStateException("Can not be called in main thread!")
        }

        var adInfo: AdvertisingIdClient.Info? = null
        try {
            adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context)
        } catch (e: Exception) {
            e.printStackTrace()
            LogFacade.service.e("AdvertisingUtils", "AdvertisingUtil get gaid exception", e)
        }
        var gaid: String? = null
        if (adInfo != null) {
            gaid = adInfo.id
            LogFacade.service.d("AdvertisingUtils", "AdvertisingUtil: gaid - $gaid")
        }
        return gaid
    }

    fun getGaidFromGms(): String? {
        var gid: String? = null
        try {
            // GmsAdIdFetcher does its own main-thread check, and that check throws inside this
            // try, so on the main thread this method returns null rather than throwing.
            gid = GmsAdIdFetcher.getAdIdInfo(context)?.id
            LogFacade.service.d("gaid", "getGaid -- 2 --$gid")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return gid
    }

    fun getGaidFromHuawei(): String? {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw IllegalThreadStateException("Can not be called in main thread!")
        }

        var adInfo: com.huawei.hms.ads.identifier.AdvertisingIdClient.Info? = null
        try {
            adInfo = com.huawei.hms.ads.identifier.AdvertisingIdClient.getAdvertisingIdInfo(context)
        } catch (e: Exception) {
            e.printStackTrace()
            LogFacade.service.e("AdvertisingUtils", "AdvertisingUtil get gaid exception", e)
        }
        var gaid: String? = null
        if (adInfo != null) {
            gaid = adInfo.id
            LogFacade.service.d("AdvertisingUtils", "AdvertisingUtil: gaid - $gaid")
        }
        return gaid
    }
}
