/*
 * Sends and receives PbLocalMsgBase envelopes and routes incoming ones to a ChannelMsgHandler
 * chosen by message type. Outgoing traffic goes two ways: sendMessage uses
 * FfiChannelManager.sendEvent with no reply, and sendRequest uses ChannelManager.sendMethod under
 * channelKey, with ReplyCallback decoding the reply. Incoming bytes from handleCall, onInvokeAsync
 * or onInvokeNoResult are decoded and passed to dispatchToHandler. Handlers must be registered
 * before matching messages arrive.
 */
package channel3

import app.task.TaskScheduler
import app.util.LogUtils
import channel.ChannelManager
import channel.ResultCallback
import com.veldelin.module.service.channel_msg.handler.ChannelMsgHandler
import com.obnevik.FfiChannelManager
import com.o2.main.proto.local.PbLocalMsgBase
import com.o2.main.proto.local.PbLocalMsgType
import com.squareup.wire.Message

class MessageChannel : CallMsgDispatcher {

    private val channelName = "ISPChannelMsg"
    private val channelKey = "pb_local_msg"
    /**
     * One handler per type; registering a second handler for a type replaces the first.
     */
    private val handlers = hashMapOf<PbLocalMsgType, ChannelMsgHandler>()


    override fun <M : Message<M, B>, B : Message.Builder<M, B>> sendMessage(
        type: PbLocalMsgType,
        message: M?,
        flag: Boolean
    ) {
        val msg = PbLocalMsgBase(type = type).let {
            // A null message yields an envelope carrying only the type, with data_ left unset.
            if (message != null) {
                val byteString = message.encodeByteString()
                it.copy(data_ = byteString)
            } else {
                it
            }
        }
        val data = PbLocalMsgBase.ADAPTER.encode(msg)
        FfiChannelManager.sendEvent(10_000_001, data)
    }

    override fun registerHandler(handler: ChannelMsgHandler) {
        handlers[handler.type()] = handler
    }


    override fun <M: Message<M, B>, B : Message.Builder<M, B>, RM : Message<RM, RB>, RB : Message.Builder<RM, RB>> sendRequest(
        type: PbLocalMsgType,
        message: M?,
        response: RM?,
        callback: ((RM?) -> Unit)?
    ) {
        val msg = PbLocalMsgBase(type = type).let {
            val data = message?.encodeByteString()
            if (data != null) {
                it.copy(data_ = data)
            } else {
                it
            }
        }

        val data = PbLocalMsgBase.ADAPTER.encode(msg)
        // The reply is matched to this call only through the ReplyCallback built here.
        ChannelManager.getInstance().sendMethod(channelKey, data, ReplyCallback(response, callback) )
    }

    override fun handleCall(arguments: Any, callback: ResultCallback?) {
        // Only ByteArray arguments are handled. Decoding runs on a background task, and the
        // handler is then called on the main thread.
        if (arguments is ByteArray) {
            TaskScheduler.shared.execute {
                val msg = PbLocalMsgBase.ADAPTER.decode(arguments)
                TaskScheduler.shared.runOnMainThread {
                    dispatchToHandler(msg) { bs ->
                        callback?.success(bs)
                    }
                }
            }
        }
    }


    override fun method(): String = channelKey

    /**
     * An unknown type answers null at once, so callers always get a reply.
     */
    fun dispatchToHandler(msgBase: PbLocalMsgBase, callback: (ByteArray?) -> Unit) {
        val handler = handlers[msgBase.type]
        if (handler != null) {
            handler.handleMessage(msgBase.data_, callback)
        } else {
            callback.invoke(null)
        }

    }

    override fun onInvoke(data: ByteArray): ByteArray? {
        // Synchronous calls always return null; replies go only through onInvokeAsync.
        return null
    }

    override fun onInvokeAsync(data: ByteArray, callback: (ByteArray?) -> Unit) {
        // Unlike handleCall, this decodes and dispatches on the caller's thread.
        val msgBase = PbLocalMsgBase.ADAPTER.decode(data)
        LogUtils.debug(channelName, "onHandler msg: ${msgBase}, type-> ${msgBase.type}")
        dispatchToHandler(msgBase, callback)
    }

    override fun onInvokeNoResult(data: ByteArray) {
        val msgBase = PbLocalMsgBase.ADAPTER.decode(data)
        LogUtils.debug(channelName, "onInvokeNoResult msg: ${msgBase}, type-> ${msgBase.type}")
        // The empty callback discards any reply from the handler.
        dispatchToHandler(msgBase) { }
    }

    override fun channelKey(): String {
        return channelKey
    }

    /**
     * The response instance is used only for its adapter to decode the reply. A null response, an
     * error, notImplemented or a non-ByteArray result all give the callback null.
     */
    private class ReplyCallback<R : Message<R, *>> (
        private val response: R?,
        private val callback: ((R?) -> Unit)?
    ): ResultCallback {
        override fun error(code: String?, message: String?, details: Any?) {
            callback?.invoke(null)
        }

        override fun notImplemented() {
            callback?.invoke(null)
        }

        override fun success(result: Any?) {
            if (result is ByteArray) {
                val msg = response?.adapter?.decode(result)
                callback?.invoke(msg)
            } else {
                callback?.invoke(null)
            }
        }
    }

}
