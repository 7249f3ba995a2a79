/*
 * Handles property report requests that switch a metrics reporting channel on or off, and reports
 * the process ID whenever an instance is created. The companion holds the one active
 * ChannelReporter in channelState; startChannel replaces it, stopChannel clears it, and
 * reportMetrics pushes CPU and memory figures only while one exists. handleMessage replies -1 for
 * a type of zero or less, and for type 1 applies the params and posts a code 1 reply on the main
 * thread; other types get no reply.
 */
package com.veldelin.module.service.channel_msg.handler

import android.os.Handler
import android.os.Looper
import android.os.Process
import com.o2.main.proto.local.PbLocalMsgType
import com.o2.main.proto.local.PbLocalPropertyReportReq
import com.o2.main.proto.local.PbLocalPropertyReportResp
import apimgr.AppReporterHolder
import okio.ByteString
import app.task.TaskScheduler
import app.report.AppReporter

class NetworkStatsReporter : ChannelMsgHandler {
    override fun type(): PbLocalMsgType = PbLocalMsgType.PbLocalMsgType_PROPERTY_REPORT

    /**
     * Runs on TaskScheduler for every constructed handler, so each construction repeats the
     * process report.
     */
    init {
        // 上报当前进程 ID
        TaskScheduler.shared.execute {
            reportProcessId()

        }
    }

    companion object PropertyReportHelper {

        var channelState: AppReporter.ChannelReporter? = null

        fun reportProcessId() {
            val mainPid = Process.myPid()
            AppReporterHolder.getAppReporter().reportProcessCreate(mainPid.toString())
            AppReporterHolder.getAppReporter().startAliveTimer(mainPid.toString())
        }

        private val mainHandler = Handler(Looper.getMainLooper())

        private fun deliverPropertyReport(
            result: (ByteArray?) -> Unit,
            resp: PbLocalPropertyReportResp
        ) {
            result.invoke(resp.encodeByteString().toByteArray())
        }

        fun reportMetrics(
            appProcessCpu: Double,
            sysCpu: Double,
            appMemory: Double,
            sysMemory: Double
        ) {
            channelState?.pushData(appProcessCpu, sysCpu, appMemory, sysMemory)
        }

        fun startChannel(channelId: String) {
            // The previous reporter is stopped before it is replaced, so this companion keeps at
            // most one channel running.
            channelState?.stop()
            channelState = AppReporterHolder.getAppReporter().createReporter(channelId)
            channelState?.start()
        }

        fun stopChannel() {
            channelState?.stop()
            channelState = null
        }
    }

    private fun postPropertyReport(
        code: Int,
        params: Map<String, String>? = null,
        result: (ByteArray?) -> Unit
    ) {
        var resp = PbLocalPropertyReportResp(code)
        if (params != null) {
            resp = resp.copy(params = params)
        }
        // This reply arrives on the main looper, while the -1 reply in handleMessage is invoked on
        // the caller's thread.
        mainHandler.post {
            deliverPropertyReport(result, resp)
        }
    }

    override fun handleMessage(data: ByteString, result: (ByteArray?) -> Unit) {
        val req = PbLocalPropertyReportReq.ADAPTER.decode(data)
        if (req.type <= 0) {
            result.invoke(PbLocalPropertyReportResp(-1).encodeByteString().toByteArray())
            return
        }
        if (req.type == 1) {
            applyPropertyParams(req.params, result)
        }
    }

    fun applyPropertyParams(params: Map<String, String>, result: (ByteArray?) -> Unit) {
        // Only the exact string "1" enables; a missing channel_id starts a channel with an empty
        // ID.
        val shouldEnable = params["enable"] == "1"
        val channelId = params["channel_id"] ?: ""
        if (shouldEnable) {
            PropertyReportHelper.startChannel(channelId)
        } else {
            PropertyReportHelper.stopChannel()
        }
        postPropertyReport(
            1,
            result = result
        )
    }

}
