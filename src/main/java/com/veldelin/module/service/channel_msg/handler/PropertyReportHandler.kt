/*
 * Decodes property-report requests and answers through the given callback with an encoded
 * response. A non-positive type gets code -1 at once on the calling thread. Type 1 toggles an RTC
 * stats recorder kept in the companion, so it outlives any handler instance, and replies with code
 * 1 on the main thread. Creating a handler also reports process creation and periodic liveness for
 * the current pid on a background executor.
 */
package com.veldelin.module.service.channel_msg.handler

import android.os.Handler
import android.os.Looper
import com.evmevik.common.utils.concurrent.ExecutorUtils
import com.evmevik.perfreport.PerfReport
import com.evmevik.perfreport.type.Technical
import com.o2.main.proto.local.PbLocalMsgType
import com.o2.main.proto.local.PbLocalPropertyReportReq
import com.o2.main.proto.local.PbLocalPropertyReportResp
import okio.ByteString

internal class PropertyReportHandler : IChannelMsgHandler {

    companion object {
        private val mainHandler = Handler(Looper.getMainLooper())
        /**
         * Shared by all instances; it is null when not recording, so pushed stats are dropped.
         */
        private var recorder: Technical.RtcStatsInfoRecorder? = null

        private fun reportProcessInfo() {
            val pid = android.os.Process.myPid()
            PerfReport.technical.apply {
                reportProcessCreated(pid.toString())
                reportAlivePeriodicReport(pid.toString())
            }
        }

        fun updateRtcStats(first: Double, second: Double, third: Double, fourth: Double) {
            recorder?.pushData(first, second, third, fourth)
        }

        /**
         * Starts a fresh recorder for the channel, which updateRtcStats feeds until stopRecording
         * is called.
         */
        fun startRecording(channelId: String) {
            recorder = PerfReport.technical.createRtcStatsInfoRecorder(channelId)
            recorder?.start()
        }

        fun stopRecording() {
            recorder?.stop()
            recorder = null
        }
    }

    override fun type() = PbLocalMsgType.PbLocalMsgType_PROPERTY_REPORT

    init {
        ExecutorUtils.runOnBack {
            reportProcessInfo()
        }
    }

    override fun handleMessage(data: ByteString, result: (ByteArray?) -> Unit) {
        val pbMsg = PbLocalPropertyReportReq.ADAPTER.decode(data)
        when {
            pbMsg.type <= 0 -> {
                result(
                    PbLocalPropertyReportResp.Builder().code(-1).build()
                        .encodeByteString().toByteArray()
                )
            }

            pbMsg.type == 1 -> {
                val params = pbMsg.params
                handleReportToggle(params, result)
            }
        }
    }

    private fun handleReportToggle(params: Map<String, String>, function: (ByteArray?) -> Unit) {
        // Only an exact "enable" value of "1" starts recording; a missing or other value stops it,
        // and a missing channel_id becomes an empty string.
        val saveReportHistory = params["enable"] == "1"
        val channelId = params["channel_id"] ?: ""
        if (saveReportHistory) {
            startRecording(channelId)
        } else {
            stopRecording()
        }
        sendResponse(1, null, function)
    }

    private fun sendResponse(
        code: Int
        , params: Map<String, String>?, function: (ByteArray?) -> Unit
    ) {
        val pbRealResp = PbLocalPropertyReportResp.Builder().code(code).also {
            if (params != null) it.params = params
        }
        // Encodes the response and invokes the callback on the main looper, so the reply arrives
        // after this method returns.
        mainHandler.post {
            function(pbRealResp.build().encodeByteString().toByteArray())
        }
    }

}
