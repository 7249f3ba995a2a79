/*
 * Serves the "common_pb_socket" channel by reading "url" and "type" from a map argument and
 * running the matching operation on ISPService's network manager: a connect-state query, a
 * disconnect, or adding and removing push or connection-state listeners. Each listener
 * registration records its key in a set, so the remove-all operations can unregister exactly those
 * keys. Push messages go to SocketUtil.forwardNotice. State changes are encoded as
 * PbSocketConnectState and sent as the "common_pb_socket_connect_state" event through
 * ChannelManager.
 */
package com.lorvetor.feature_common_base.channel

import com.evmevik.base.main.proto.local.PbSocketConnectState
import com.evmevik.feature_common_base.channel.SocketType
import com.lorvetor.library_service.channel.ChannelManager
import com.lorvetor.library_service.channel.IMessageHandler
import com.lorvetor.library_service.channel.MessageResult
import com.lorvetor.feature_common_base.utils.SocketUtil
import com.evmevik.common.utils.ISPService
import com.evmevik.cyvaren.base.publish.ConnectState
import com.evmevik.cyvaren.base.publish.ConnectStateChange
import com.evmevik.cyvaren.base.publish.PersistentConnectionInfo
import com.evmevik.cyvaren.base.publish.PushMessage
import com.evmevik.cyvaren.base.publish.PushMessageCallback

class SocketHandler : IMessageHandler {

    override val handlerName: String get() {
        return "common_pb_socket"
    }

    /**
     * Every path calls result.success once when result is non-null. Null means a non-map argument,
     * a missing or blank url, or an unknown type. 1 means a listener or bulk operation ran, and
     * other numbers come from the network manager.
     */
    override fun handle(arguments: Any, result: MessageResult?) {
        if (arguments !is Map<*, *>) {
            result?.success(null)
            return
        }
        // The safe casts turn wrongly typed values into null, so a "type" sent as a Long or a
        // String matches no branch and is answered with null.
        val url = arguments["url"] as? String
        val type = arguments["type"] as? Int
        if (type == SocketType.Connect.value) {
            if (!url.isNullOrBlank()) {
                result?.success(connect(url))
                return
            }
            result?.success(null)
        } else if (type == SocketType.DisConnect.value) {
            if (!url.isNullOrBlank()) {
                result?.success(disconnect(url))
                return
            }
            result?.success(null)
        } else if (type == SocketType.DisConnectAll.value) {
            // Bulk operations ignore "url", so they succeed even when it is absent.
            disconnectAll()
            result?.success(1)
        } else if (type == SocketType.AddSubscriber.value) {
            if (!url.isNullOrBlank()) {
                addSubscriber(url)
                result?.success(1)
                return
            }
            result?.success(null)
        } else if (type == SocketType.RemoveSubscriber.value) {
            if (!url.isNullOrBlank()) {
                removeSubscriber(url)
                result?.success(1)
                return
            }
            result?.success(null)
        } else if (type == SocketType.RemoveAllSubscriber.value) {
            removeAllSubscribers()
            result?.success(1)
        } else if (type == SocketType.AddConnectStateSubscriber.value) {
            // For connection-state listeners the "url" key carries a page id, not a socket
            // address.
            if (!url.isNullOrBlank()) {
                addConnectStateSubscriber(url)
                result?.success(1)
                return
            }
            result?.success(null)
        } else if (type == SocketType.RemoveConnectStateSubscriber.value) {
            if (!url.isNullOrBlank()) {
                removeConnectStateSubscriber(url)
                result?.success(1)
                return
            }
            result?.success(null)
        } else if (type == SocketType.RemoveAllConnectStateSubscriber.value) {
            removeAllConnectStateSubscribers()
            result?.success(1)
        } else {
            result?.success(null)
        }
    }

    /**
     * Only queries the state code for url through getConnectState. Because 0 is mapped to 1, the
     * caller cannot tell a 0 code from a real 1.
     */
    private fun connect(url: String): Int {
        val connectState = ISPService.getNetworkManager().getConnectState(url)
        // A result of 0 is reported to the caller as 1.
        return if (connectState == 0) 1 else connectState
    }

    private fun disconnect(url: String): Int {
        val disconnect = ISPService.getNetworkManager().disconnect(url)
        // A result of 0 is reported to the caller as 1.
        return if (disconnect == 0) 1 else disconnect
    }

    private fun disconnectAll() {
        ISPService.getNetworkManager().disconnectAll()
    }

    /**
     * These sets hold only keys registered through this handler. A repeated add keeps one entry,
     * but the listener call is still made each time.
     */
    private val subscribedUrls = mutableSetOf<String>()
    private val stateSubscribedPageIds = mutableSetOf<String>()

    private fun addSubscriber(url: String) {
        ISPService.getNetworkManager().addPushListener(url, messageCallback)
        subscribedUrls.add(url)
    }

    private fun removeSubscriber(url: String) {
        ISPService.getNetworkManager().removePushListener(url, messageCallback)
        subscribedUrls.remove(url)
    }

    /**
     * The recorded urls are walked before the set is cleared. Clearing first would leave the
     * listeners registered with the network manager.
     */
    private fun removeAllSubscribers() {
        subscribedUrls.forEach { ISPService.getNetworkManager().removePushListener(it, messageCallback) }
        subscribedUrls.clear()
    }

    private fun addConnectStateSubscriber(pageId: String) {
        ISPService.getNetworkManager().addConnectStateListener(pageId, connectStateCallback)
        stateSubscribedPageIds.add(pageId)
    }

    private fun removeConnectStateSubscriber(pageId: String) {
        ISPService.getNetworkManager().removeConnectStateListener(pageId, connectStateCallback)
        stateSubscribedPageIds.remove(pageId)
    }

    private fun removeAllConnectStateSubscribers() {
        stateSubscribedPageIds.forEach { ISPService.getNetworkManager().removeConnectStateListener(it, connectStateCallback) }
        stateSubscribedPageIds.clear()
    }

    /**
     * The same callback instance is passed to both add and remove, so removePushListener receives
     * the object that was registered.
     */
    private val messageCallback = object : PushMessageCallback {
        override fun onPushMessage(connInfo: PersistentConnectionInfo, message: PushMessage) {
            SocketUtil.forwardNotice(message)
        }
    }

    private val connectStateCallback = object : ConnectStateChange {
        override fun onStateChanged(connectionInfo: PersistentConnectionInfo, state: ConnectState) {
            val connectState = PbSocketConnectState(
                state = when (state) {
                    ConnectState.NONE -> 0
                    ConnectState.CONNECTING -> 1
                    ConnectState.OPEN -> 2
                    ConnectState.CLOSED -> 3
                },
                host = connectionInfo.url
            )
            // The event carries the encoded protobuf bytes with host set to the connection's url.
            // For example, an OPEN connection sends state 2.
            ChannelManager.getInstance().sendEvent("common_pb_socket_connect_state", connectState.encode())
        }
    }

    companion object
}
