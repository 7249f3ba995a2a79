/*
 * Routes calls by method name to registered handlers and buffers their output for later
 * collection. Async replies go into cache under the caller's index and are packed by getCallback.
 * Events from sendEvent are packed by getEvents, and both results are protobuf bytes.
 */
package com.obnevik

import com.google.protobuf.ByteString
import com.obnevik.base.main.proto.PbFfi

object FfiChannelManager {
  private val cache = SafeCache()

  private val event = SafeEvent()

  private val mapping = HashMap<String, IFfiChannelHandler>()

  @JvmStatic
  fun addHandler(handler: IFfiChannelHandler) {
    // Handlers are keyed by method(), so a second handler for the same method replaces the first.
    mapping[handler.method()] = handler
  }

  @JvmStatic
  fun getCallback(): ByteArray {
    val builder = PbFfi.PbFFiAsyncCallback.newBuilder()
    cache.getAll().forEach { (key, value) ->
      val callback = PbFfi.PbFFiAsyncResp.newBuilder().apply {
        // Each cached reply carries its index, and a null result leaves data unset.
        this.index = key!!
        if (value !=null){
          this.data = ByteString.copyFrom(value)
        }
      }
      builder.addList(callback)
    }
    return builder.build().toByteArray()
  }

  @JvmStatic
  fun getEvents(): ByteArray {
    val builder = PbFfi.PbFFiNativeEvent.newBuilder()
    event.getAll().forEach { (key, list) ->
      list.forEach {
        val item = PbFfi.PbFFiNativeEventItem.newBuilder().apply {
          this.type = key
          it?.let { data ->
            this.data = ByteString.copyFrom(data)
          }
        }
        // Null event payloads are left out of the message.
        if (it != null) {
          builder.addList(item)
        }
      }
    }
    return builder.build().toByteArray()
  }

  @JvmStatic
  fun onInvoke(method: String, data: ByteArray): ByteArray? {
    return mapping[method]?.onInvoke(data)
  }

  @JvmStatic
  fun onInvokeAsync(method: String, index: Int, data: ByteArray) {
    val handler = mapping[method]
    // If no handler is registered for the method, a null reply is stored at once, so the index
    // still gets an answer.
    handler?.onInvokeAsync(data) { result ->
      cache.set(index, result)
    } ?: run { cache.set(index, null) }
  }

  @JvmStatic
  fun onInvokeNoResult(method: String, data: ByteArray) {
    mapping[method]?.onInvokeNoResult(data)
  }

  @JvmStatic
  fun removeHandler(handler: IFfiChannelHandler) {
    mapping.remove(handler.method())
  }

  @JvmStatic
  fun sendEvent(index: Int, data: ByteArray) {
    event.set(index, data)
  }
}
