/*
 * Answers a channel request with the Firebase app instance ID, fetched asynchronously from the
 * instance shared by FirebaseAppEventHandler, logs it as an event and returns it in a
 * PbLocalFirebaseValueResp.
 */
package com.veldelin.module.service.channel_msg.handler

import analytics.EventLogger
import com.google.android.gms.tasks.Task
import com.o2.main.proto.local.PbLocalFirebaseValueResp
import com.o2.main.proto.local.PbLocalMsgType
import okio.ByteString

class FirebaseValueHandler  : ChannelMsgHandler {
    override fun type(): PbLocalMsgType = PbLocalMsgType.PbLocalMsgType_FIREBASE_VALUE

    override fun handleMessage(data: ByteString, result: (ByteArray?) -> Unit) {
        FirebaseAppEventHandler.getAnalytics()
            .appInstanceId
            .addOnCompleteListener { task ->
                onFirebaseIdComplete(result, task)
            }
    }


    /**
     * A failed task, or any exception while reading or encoding, gives a null reply; a null ID is
     * sent as an empty string.
     */
    private fun onFirebaseIdComplete(result: (ByteArray?) -> Unit, task: Task<*>) {
        try {
            if (task.isSuccessful) {
                val firebaseId = task.result as String? ?: ""
                EventLogger.instance.event("get_firebase_id")
                    .param("content", firebaseId)
                    .log()
                result.invoke(PbLocalFirebaseValueResp(firebaseId).encodeByteString().toByteArray())
            } else {
                result.invoke(null)
            }
        } catch (e: Exception) {
            result.invoke(null)
        }
    }
}
