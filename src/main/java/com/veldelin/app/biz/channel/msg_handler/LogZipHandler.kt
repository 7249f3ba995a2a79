/*
 * Flushes the local log, starts an upload tagged with a feedback id, and reports the upload
 * outcome to statistics when the callback fires. The channel reply goes out right away, without
 * waiting for the upload.
 */
package com.veldelin.app.biz.channel.msg_handler

import analytics.events.StatisticUtil
import app.util.LogUtils
import com.evmevik.goldeneye.GoldenEye
import com.evmevik.goldeneye.logupload.LogUploadGaze
import com.evmevik.zlog.ZLog
import com.veldelin.module.service.channel_msg.handler.ChannelMsgHandler
import com.o2.main.proto.local.PbLocalLogZipReq
import com.o2.main.proto.local.PbLocalMsgType
import java.util.UUID
import okio.ByteString
import app.detect.IssueResult as UploadResult

/**
 * 描述: 日志压缩
 */
class LogZipHandler : ChannelMsgHandler {

    override fun type(): PbLocalMsgType =
        PbLocalMsgType.PbLocalMsgType_LOGZIP

    override fun handleMessage(data: ByteString, result: (ByteArray?) -> Unit) {
        val req = PbLocalLogZipReq.ADAPTER.decode(data)
        // Flushing first puts buffered log lines into what gets uploaded.
        ZLog.getInstance().logger().flush()


        // A blank feedback_id is replaced with a random UUID, so the upload and its statistics
        // report share a non-empty id.
        val feedbackId = req.feedback_id.ifBlank { UUID.randomUUID().toString() }

        // With no GoldenEye instance the upload and its report are skipped, yet the reply below is
        // still sent.
        GoldenEye.getInstance()?.postGazeIssue(
            LogUploadGaze.buildRequest(
                feedbackId,
            )
        ) { result ->
            handleUploadResult(
                feedbackId,
                result,
            )
        }
        result(null)
    }


    companion object {
        /**
         * Runs from the upload callback: logs the result and forwards its success flag, code and
         * message under the same feedback id.
         */
        private fun handleUploadResult(feedbackId: String, result: UploadResult) {
            val code = result.code
            LogUtils.info("LogZipHandler", "upload result: $result")
            StatisticUtil.reportUploadLogResult(feedbackId, result.isSuccess, code, result.msg)
        }

    }
}
