/*
 * Sends one named event with a code, message and optional detail to two loggers, first as a Bundle
 * to the app events logger and then through EventLogger's builder, using the same keys for both.
 */
package com.veldelin.module.test

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import analytics.EventLogger
import com.veldelin.module.service.channel_msg.handler.FbAppEventHandler

class Heartbreak {

    companion object {
        /**
         * Created once when the companion loads, and shared by all callers.
         */
        val instance = Heartbreak()
    }

    init {
        Handler(Looper.getMainLooper())
    }

    fun reportEvent(event: String, code: String, msg: String, detailInfo: String?) {

        val params = Bundle()
        params.putString("code", code)
        params.putString("msg", msg)
        // A null detail leaves the key out instead of storing null.
        detailInfo?.also {
            params.putString("detail_info", it)
        }

        FbAppEventHandler.appEventsLogger
            .logEvent(event, params)

        EventLogger
            .event(event)
            .put("code", code)
            .put("msg", msg)
            .also { report ->
                detailInfo?.apply {
                    // The same null rule applies here, so both payloads carry matching keys.
                    report.put("detail_info", this)
                }
            }
            .report()
    }
}
