/*
 * Answers channel requests for the server time offset and pushes that offset over the channel when
 * it changes. handle replies to "common_stime_req" with the current offset. notifyUpdate and
 * scheduleSync both post syncStime to the main looper. syncStime compares the offset with the last
 * value pushed and sends "common_stime_update" on the first run or after a drift of more than 5.
 * lastStime is written only inside syncStime, so every write happens on the main thread.
 */
package com.lorvetor.feature_common_base.channel

import android.os.Handler
import android.os.Looper
import com.lorvetor.feature_common_base.FeatureCommonBaseExtraPublicParamWrapper
import com.lorvetor.library_service.channel.ChannelManager
import com.lorvetor.library_service.channel.IMessageHandler
import com.lorvetor.library_service.channel.MessageResult
import kotlin.math.abs

class StimeUpdateHandler : IMessageHandler {

    /**
     * Replies with the offset as a raw Long, while syncStime sends it as a string.
     */
    override fun handle(arguments: Any, result: MessageResult?) {
        result?.success(
            mapOf(
                "timeFix" to FeatureCommonBaseExtraPublicParamWrapper.serverTimeOffset
            )
        )
    }

    override val handlerName: String = "common_stime_req"

    companion object {
        @Volatile
        private var lastStime: Long? = null

        private val mainHandler = Handler(Looper.getMainLooper())

        fun notifyUpdate() {
            mainHandler.post(::syncStime)
        }

        // Pushes the server time offset when it is first known or has drifted by more than 5
        private fun syncStime() {
            // The local copy lets the volatile field be smart-cast to a non-null Long for the
            // subtraction. The assignments below name the class so that they reach the field and
            // not this local.
            val lastStime = lastStime
            if (lastStime == null) {
                StimeUpdateHandler.lastStime = FeatureCommonBaseExtraPublicParamWrapper.serverTimeOffset
                ChannelManager.getInstance().callMethod(
                    "common_stime_update",
                    mapOf("timeFix" to StimeUpdateHandler.lastStime.toString()),
                    null
                )
            } else if (abs(lastStime - FeatureCommonBaseExtraPublicParamWrapper.serverTimeOffset) > 5) {
                // Example: with 100 last pushed and an offset of 106, the difference is 6, so 106
                // is stored and pushed. At 105 nothing is sent and 100 stays stored, so drift is
                // always measured from the last pushed value.
                StimeUpdateHandler.lastStime = FeatureCommonBaseExtraPublicParamWrapper.serverTimeOffset
                ChannelManager.getInstance().callMethod(
                    "common_stime_update",
                    mapOf("timeFix" to StimeUpdateHandler.lastStime.toString()),
                    null
                )
            }
        }

        fun scheduleSync() {
            mainHandler.post { syncStime() }
        }
    }
}
