/*
 * Replies to "common_stime_req" with the current server time offset. On scheduleSync it pushes the
 * offset as "common_stime_update" from the main thread. The last pushed offset is kept in
 * timeFixOffset, so repeated syncs stay quiet unless the offset has moved.
 */
package com.evmevik.feature_common_base.channel

import android.os.Handler
import android.os.Looper
import app.channel.ServerTimeParams
import channel.ChannelHandler
import channel.ChannelManager
import channel.ResultCallback
import kotlin.math.abs

class ServerTimeChannel : ChannelHandler {

    override fun handle(arguments: Any, result: ResultCallback?) {
        result?.success(mapOf("timeFix" to ServerTimeParams.serverTimeOffset))
    }

    override fun getHandlerName() = "common_stime_req"

    companion object {
        @Volatile
        private var timeFixOffset: Long? = null
        private val mainHandler = Handler(Looper.getMainLooper())

        fun scheduleSync() {
            mainHandler.post(::syncTime)
        }

        /**
         * The first call always pushes. Later calls push only if the offset differs from the last
         * pushed one by more than 5: with 100 last pushed, 104 sends nothing, while 106 sends 106
         * and stores it. The update carries the offset as a string, while handle replies with the
         * raw value.
         */
        private fun syncTime() {
            val currentTime = timeFixOffset
            if (currentTime == null) {
                timeFixOffset = ServerTimeParams.serverTimeOffset
                ChannelManager.getInstance().sendMethod(
                    "common_stime_update",
                    mapOf("timeFix" to timeFixOffset.toString()),
                    null
                )
            } else {
                // Only notify when the offset moved by more than 5
                if (abs(currentTime - ServerTimeParams.serverTimeOffset) > 5) {
                    timeFixOffset = ServerTimeParams.serverTimeOffset
                    ChannelManager.getInstance().sendMethod(
                        "common_stime_update",
                        mapOf("timeFix" to timeFixOffset.toString()),
                        null
                    )
                }
            }
        }
    }
}
