/*
 * Exposes the socket RPC client through the "common_pb_socket" channel. A map argument carries a
 * url and an Int type that picks connect, disconnect, or a subscriber change. Incoming push
 * messages go to NoticeDispatcher, and connection state changes are encoded as protobuf and sent
 * as FFI event 90000002. The RpcClient is looked up again on every use, while the same two
 * listener objects, made once per instance, are passed to every subscribe and unsubscribe call.
 */
package com.evmevik.feature_common_base.channel

import app.transport.ConnectStateCallback
import app.transport.ConnectionInfo
import app.transport.PacketCallback
import app.transport.PushMessage
import app.util.NoticeDispatcher
import channel.ChannelHandler
import channel.ResultCallback
import com.evmevik.base.main.proto.local.PbSocketConnectState
import com.evmevik.common.utils.ServiceLocator
import com.evmevik.cyvaren.base.publish.ConnectState
import com.obnevik.FfiChannelManager
import rpc.RpcClient

class SocketChannel : ChannelHandler {
  /**
   * Replies null for a non-map argument, a missing or unknown type, or a blank url where a url is
   * needed. The three actions that clear everything ignore url and reply 1.
   */
  override fun handle(arguments: Any, result: ResultCallback?) {
    if (arguments !is Map<*, *>){
      result?.success(null)
      return
    }
    val url = arguments["url"] as? String
    val type = arguments["type"] as? Int
    when (type) {
      SocketType.Connect.value -> {
        if (url.isNullOrBlank()) {
          result?.success(null)
        } else {
          result?.success(connect(url))
        }
      }
      SocketType.DisConnect.value -> {
        if (url.isNullOrBlank()) {
          result?.success(null)
        } else {
          result?.success(disconnect(url))
        }
      }
      SocketType.DisConnectAll.value -> {
        disconnectAll()
        result?.success(1)
      }
      SocketType.AddSubscriber.value -> {
        if (url.isNullOrBlank()) {
          result?.success(null)
        } else {
          addSubscriber(url)
          result?.success(1)
        }
      }
      SocketType.RemoveSubscriber.value -> {
        if (url.isNullOrBlank()) {
          result?.success(null)
        } else {
          removeSubscriber(url)
          result?.success(1)
        }
      }
      SocketType.RemoveAllSubscriber.value -> {
        removeAllSubscribers()
        result?.success(1)
      }
      SocketType.AddConnectStateSubscriber.value -> {
        if (url.isNullOrBlank()) {
          result?.success(null)
        } else {
          addConnectStateSubscriber(url)
          result?.success(1)
        }
      }
      SocketType.RemoveConnectStateSubscriber.value -> {
        if (url.isNullOrBlank()) {
          result?.success(null)
        } else {
          removeConnectStateSubscriber(url)
          result?.success(1)
        }
      }
      SocketType.RemoveAllConnectStateSubscriber.value -> {
        removeAllConnectStateSubscribers()
        result?.success(1)
      }
      else -> result?.success(null)
    }
  }

  /**
   * Maps a client result of 0 to 1, matching the 1 that other actions reply, and passes any other
   * code through unchanged: 0 gives 1, and -2 stays -2.
   */
  private fun connect(url: String): Int {
    val result: Int = rpcClient.connect(url)
    return if (result == 0) 1 else result
  }

  private fun disconnect(url: String): Int {
    val result: Int = rpcClient.disconnect(url)
    return if (result == 0) 1 else result
  }

  private fun disconnectAll() {
    rpcClient.disconnectAll()
  }

  private fun addSubscriber(url: String) {
    rpcClient.subscribeMessage(url, messageListener)
  }

  private fun removeSubscriber(url: String) {
    rpcClient.unsubscribeMessage(url, messageListener)
  }
  private fun addConnectStateSubscriber(url: String) {
    rpcClient.subscribe(url,  stateListener)
  }

  private fun removeConnectStateSubscriber(url: String) {
    rpcClient.unsubscribe(url,  stateListener)
  }

  private fun removeAllSubscribers() {
    rpcClient.clearSubscribers()
  }

  /**
   * Clearing all connect-state subscribers is done by stopping the client.
   */
  private fun removeAllConnectStateSubscribers() {
    rpcClient.stop()
  }

  override fun getHandlerName(): String {
    return "common_pb_socket"
  }

  /**
   * A getter, so each use asks ServiceLocator again instead of keeping one client.
   */
  private val rpcClient: RpcClient
    get() = ServiceLocator.get(RpcClient::class.java)

  private val messageListener = SocketMessageListener()
  private val stateListener = SocketConnectStateListener()

  class SocketConnectStateListener : ConnectStateCallback {
    override fun onStateChanged(conn: ConnectionInfo, state: ConnectState) {
      // State codes sent are NONE 0, CONNECTING 1, OPEN 2 and CLOSED 3, each paired with the
      // connection url.
      val def = PbSocketConnectState()
      val connectState = def.copy(
        when (state) {
          ConnectState.CONNECTING -> 1
          ConnectState.OPEN -> 2
          ConnectState.CLOSED -> 3
          ConnectState.NONE -> 0
        },
        conn.url
      )
      val content = PbSocketConnectState.ADAPTER.encode(connectState)
     FfiChannelManager.sendEvent(90000002, content)
    }
  }

  class SocketMessageListener : PacketCallback {
    override fun onMessage(connInfo: ConnectionInfo, message: PushMessage) {
      NoticeDispatcher.dispatch(message)
    }
  }

}
