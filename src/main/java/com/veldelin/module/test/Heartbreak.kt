package com.veldelin.module.test

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.lorvetor.feature_common_base.statistics.FlatStatisticsProxy
import com.veldelin.module.service.channel_msg.handler.FbAppEventHandler

/**
 * Singleton that sends one event to two analytics sinks with the same name and parameters.
 */
class Heartbreak {

    companion object {
        val instance = Heartbreak()
    }

    init {
        Handler(Looper.getMainLooper())
    }

    fun reportEvent(event: String, code: String, msg: String, detailInfo: String?) {

        val params = Bundle()
        params.putString("code", code)
        params.putString("msg", msg)
        // detail_info is left out entirely when null, not sent as an empty value, in both sinks.
        detailInfo?.also {
            params.putString("detail_info", it)
        }

        FbAppEventHandler.appEventsLogger
            .logEvent(event, params)

        FlatStatisticsProxy
            .createReporter(event)
            .addParam("code", code)
            .addParam("msg", msg)
            .also { report ->
                detailInfo?.apply {
                    report.addParam("detail_info", this)
                }
            }
            .report()
    }
}
