/*
 * A one-shot worker thread that tries the three AdvertisingUtils lookups in order and stops at the
 * first non-blank id. It then hands the result, which may be null or blank, to the callback
 * through runInScope.
 */
package com.evmevik.channel.utils

import com.evmevik.common.ext.runInScope

class GaidExtractor : Thread() {
    private var gaid: String? = null

    var callback: GaidCallback? = null

    override fun run() {
        super.run()
        runInScope { callback?.onFinished() }
        // Falls back to the Play services binder, then to Huawei's identifier service.
        gaid = AdvertisingUtils.getGaid()
        if (gaid.isNullOrBlank()) {
            gaid = AdvertisingUtils.getGaidFromGms()
        }
        if (gaid.isNullOrBlank()) {
            gaid = AdvertisingUtils.getGaidFromHuawei()
        }
        runInScope { callback?.onGaid(gaid) }
    }

    interface GaidCallback {
        fun onGaid(gaid: String?)
        fun onFinished()
    }
}
