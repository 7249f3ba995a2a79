/*
 * Routes messages from the persistent connection either to the waiting request callbacks or to one
 * push listener. initReceiver installs a receiver on the connection manager from AppJoint and
 * passes each message's bytes to PushMessageCodec. The codec is given three handlers: one for
 * responses tagged with a task id, one for push payloads and one for errors. Responses look up the
 * map that registerCallback fills and removeCallback empties, so a callback must be registered
 * before its response arrives.
 */
package com.evmevik.cyvaren.connection.push

import com.evmevik.appjoint.AppJoint
import com.evmevik.cyvaren.base.connection.ConnectionPushMsgReceiver
import com.evmevik.cyvaren.base.host.ISPConnectionManager
import com.evmevik.cyvaren.base.publish.PersistentConnectionInfo
import com.evmevik.cyvaren.base.publish.PushMessageCallback
import com.evmevik.cyvaren.base.publish.Response
import com.evmevik.cyvaren.base.report.BiReportManager
import com.evmevik.cyvaren.base.report.PersistentConnectException
import com.evmevik.cyvaren.base.report.PersistentConnectExceptionReporter
import com.evmevik.cyvaren.base.utils.PushMessageCodec
import java.util.concurrent.ConcurrentHashMap

internal object PushManager {

    /**
     * Resolved on first use; if AppJoint returns null, initReceiver installs no receiver.
     */
    private val connectionManager by lazy {
        AppJoint.getImpl(ISPConnectionManager::class.java)
    }

    /**
     * Concurrent so registration, removal and lookup from the receiver can overlap.
     */
    private val callbacks = ConcurrentHashMap<Long, RequestCallback>()
    /**
     * Holds one listener only; each setMessageCallback replaces the previous one.
     */
    private var messageCallback: PushMessageCallback? = null
    /**
     * Registering an existing task id replaces its earlier callback.
     */
    fun registerCallback(taskId: Long, callback: RequestCallback) {
        callbacks[taskId] = callback
    }

    fun initReceiver() {
        connectionManager?.setPushMessageReceiver(object : ConnectionPushMsgReceiver {
            override fun onMessage(connInfo: PersistentConnectionInfo, msg: ByteArray) {
                // Handlers in order: a response for a task id, a push payload, then an error with
                // its message.
                PushMessageCodec.decode(
                    msg,
                    connInfo,
                    { id, resp ->
                        // 请求超时后回调已被移除时，响应到达会找不到该taskId，此时上报响应丢失
                        callbacks[id]?.onResponse(resp)
                            ?: BiReportManager.report(
                                PersistentConnectExceptionReporter(
                                    connInfo.url,
                                    connInfo.id,
                                    connInfo.itemId,
                                    PersistentConnectException.RPC_RESPONSE_LOST,
                                    message = "Lost response: $resp"
                                )
                            )
                    },
                    { messageCallback?.onPushMessage(connInfo, it) },
                    { e, msg ->
                        BiReportManager.report(
                            PersistentConnectExceptionReporter(
                                connInfo.url,
                                connInfo.id,
                                connInfo.itemId,
                                e,
                                message = msg
                            )
                        )
                    }
                )
            }
        })
    }

    /**
     * A response arriving after removal is reported as RPC_RESPONSE_LOST.
     */
    fun removeCallback(taskId: Long) {
        callbacks.remove(taskId)
    }

    /**
     * Push payloads decoded before this is set are silently skipped by the null-safe call.
     */
    fun setMessageCallback(callback: PushMessageCallback) {
        messageCallback = callback
    }

}
