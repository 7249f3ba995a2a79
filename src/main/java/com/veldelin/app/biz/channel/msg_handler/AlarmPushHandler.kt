/*
 * Receives a serialized list of alarm requests and sets or cancels each alarm away from the
 * caller. handleMessage only queues the work on PushTaskQueue and replies at once with no payload.
 * The queued task decodes the list and lets PushTaskQueue hand it back in sub-lists, and each
 * sub-list is applied through LocalPushUtil.
 */
package com.veldelin.app.biz.channel.msg_handler

import android.content.Context
import app.push.LocalPushUtil
import app.push.PushTaskQueue
import app.util.LogUtils
import com.veldelin.app.AppContextHolder
import com.veldelin.module.service.channel_msg.handler.ChannelMsgHandler
import com.o2.main.proto.local.PbLocalAlarmPushListReq
import com.o2.main.proto.local.PbLocalAlarmPushReq
import com.o2.main.proto.local.PbLocalMsgType
import okio.ByteString

class AlarmPushHandler : ChannelMsgHandler {

    override fun type(): PbLocalMsgType = PbLocalMsgType.PbLocalMsgType_ALARM_PUSH

    override fun handleMessage(data: ByteString, result: (ByteArray?) -> Unit) {
        // Decoding and scheduling run later on the queue, so the reply below never waits for them
        // and never carries their failures.
        PushTaskQueue.enqueue { processBatch(data) }
        result(null)
    }

    companion object {

        private const val TAG = "AlarmPushHandler"

        private fun processBatch(data: ByteString) {
            try {
                val batch = PbLocalAlarmPushListReq.ADAPTER.decode(data)
                val appContext = AppContextHolder.appContext.applicationContext
                val pushList = batch.pushList
                PushTaskQueue.processInBatches(pushList) { subList ->
                    dispatchAlarms(appContext, subList)
                }
            } catch (e: Exception) {
                // Any decode or scheduling error is logged and dropped here, because the sender
                // already has its reply.
                LogUtils.error(TAG, "process alarm batch failed", e)
            }
        }

        /**
         * Dispatch alarm create/cancel requests.
         */
        private fun dispatchAlarms(context: Context, batch: List<PbLocalAlarmPushReq>) {
            // Read once per sub-list and passed unchanged to every request in it.
            val canScheduleExact = LocalPushUtil.canScheduleExact(context)
            for (req in batch) {
                // Type 0 cancels the alarm; every other value creates or updates it.
                if (req.type == 0) {
                    LocalPushUtil.cancelAlarm(context, req, canScheduleExact)
                } else {
                    LocalPushUtil.setAlarm(context, req, canScheduleExact)
                }
            }
        }
    }
}
