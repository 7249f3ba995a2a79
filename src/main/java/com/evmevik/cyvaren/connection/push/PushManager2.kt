/*
 * Routes bytes from the persistent connection to their receivers. subscribePush installs a
 * PushListener on the located CyvaRenClient, and PushMessageCodec decodes each message into one of
 * three handlers. RPC responses go to the RequestCallback registered under their id through
 * addCallback. Pushes go to the single PacketCallback set by setPushCallback. Errors and responses
 * with no registered callback are reported through BiReportManager. A callback must be added
 * before its response arrives and removed afterwards.
 */
package com.evmevik.cyvaren.connection.push

import com.evmevik.common.utils.ServiceLocator
import com.evmevik.cyvaren.base.report.BiReportManager
import com.evmevik.cyvaren.base.report.ConnectExceptionReport
import com.evmevik.cyvaren.base.report.PersistentConnectException
import com.evmevik.cyvaren.base.utils.PushMessageCodec
import persistent.ConnectionListener
import cyvaren.connection.CyvaRenClient
import app.transport.ConnectionInfo
import app.transport.PacketCallback
import java.util.concurrent.ConcurrentHashMap

object PushManager2 {
    /**
     * The client is resolved on first use rather than when the object initializes, so
     * ServiceLocator must already hold a CyvaRenClient by then.
     */
    private val rpcServiceLazy = lazy {
        ServiceLocator.get(CyvaRenClient::class.java)
    }

    val rpcService: CyvaRenClient
        get() = rpcServiceLazy.value

    /**
     * Keyed by request id. The map is concurrent because registration, removal and lookup may
     * happen on different threads.
     */
    private val callbacks: ConcurrentHashMap<Long, RequestCallback> =
        ConcurrentHashMap<Long, RequestCallback>()
    /**
     * Stays null until setPushCallback is called, and pushes decoded before then are dropped by
     * the safe call below.
     */
    private var listener: PacketCallback? = null

    fun addCallback(id: Long, callback: RequestCallback) {
        callbacks[id] = callback
    }

    fun subscribePush() {
        rpcService.setListener(PushListener())
    }

    fun removeCallback(id: Long) {
        callbacks.remove(id)
    }

    fun setPushCallback(callback: PacketCallback) {
        listener = callback
    }

    class PushListener : ConnectionListener {
        override fun onMessage(connInfo: ConnectionInfo, msg: ByteArray) {
            PushMessageCodec.decode(
                msg,
                connInfo,
                { itemId, resp ->
                    // A response whose caller is no longer registered is reported as lost
                    callbacks[itemId]?.onResponse(resp) ?: BiReportManager.report(
                        ConnectExceptionReport(
                            connInfo.url,
                            connInfo.id,
                            connInfo.itemId,
                            PersistentConnectException.RPC_RESPONSE_LOST,
                            msg = "Lost response: $resp"
                        )
                    )
                },
                {
                    // Only the most recently set callback receives pushes, since setPushCallback
                    // replaces rather than adds.
                    listener?.onMessage(connInfo, it)
                },
                { error, errorMsg ->
                    BiReportManager.report(
                        ConnectExceptionReport(
                            connInfo.url,
                            connInfo.id,
                            connInfo.itemId,
                            error,
                            msg = errorMsg
                        )
                    )
                })
        }
    }
}
