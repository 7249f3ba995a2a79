/*
 * Routes protobuf envelopes between native code and the Dart side. Incoming byte arrays are
 * decoded off the main thread, then passed on the main thread to the handler registered for their
 * type. Outgoing messages are wrapped in the same envelope and either fired as an event or sent as
 * a request whose byte reply is decoded through a template message the caller supplies. Handlers
 * live in one map keyed by message type and filled through addChannelMsgHandler, so a message
 * whose type has no registered handler is answered with null.
 */
package com.veldelin.module.service.channel_msg

import com.lorvetor.feature_common_base.utils.PLog
import com.lorvetor.library_service.channel.ChannelManager
import com.lorvetor.library_service.channel.MessageResult
import com.evmevik.appjoint.core.ServiceProvider
import com.evmevik.common.utils.concurrent.ExecutorUtils
import com.obnevik.FfiChannelManager
import com.veldelin.module.service.channel_msg.handler.IChannelMsgHandler
import com.o2.main.proto.local.PbLocalMsgBase
import com.o2.main.proto.local.PbLocalMsgType
import com.squareup.wire.Message
import okio.ByteString.Companion.toByteString
import java.util.HashMap

@ServiceProvider
class ChannelMsgImpl : ISPChannelMsg {

    /**
     * Keyed by message type, so registering a second handler for the same type replaces the first.
     */
    private val handlers: HashMap<PbLocalMsgType, IChannelMsgHandler> = HashMap()

    private val tag = "ISPChannelMsg"


    /**
     * Also passed as the method name to callMethod in sendRequest, so both directions share one
     * name.
     */
    override val handlerName: String get() {
        return "pb_local_msg"
    }

    override fun handle(arguments: Any, result: MessageResult?) {
        // Arguments that are not a ByteArray are dropped without calling result, so the caller
        // never gets a reply.
        if (arguments is ByteArray) {
            ExecutorUtils.runOnBack({
                val pbLocalMsgBase = PbLocalMsgBase.ADAPTER.decode(arguments.toByteString())
                PLog.log(tag, "onHandler msg: $pbLocalMsgBase, type-> ${pbLocalMsgBase.type}")
                // decoding happens in the background, the handler runs on the main thread
                ExecutorUtils.runOnMain {
                    handleMessage(pbLocalMsgBase, result)
                }
            })
        }
    }

    /**
     * Fire-and-forget: the envelope is built and encoded on a background thread, then sendRaw
     * posts it on the main thread. A null message leaves data_ unset, so only the type is sent.
     */
    override fun <M : Message<M, B>, B : Message.Builder<M, B>> sendMessage(type: PbLocalMsgType, message: M?) {
        ExecutorUtils.runOnBack {
            val pbLocalMsgBase = PbLocalMsgBase.Builder()
                .type(type)
                .apply {
                    if (message != null) {
                        data_ = message.encodeByteString()
                    }
                }.build()
            val bytes = PbLocalMsgBase.ADAPTER.encode(pbLocalMsgBase)
            sendRaw(bytes)
        }
    }

    override fun addChannelMsgHandler(handler: IChannelMsgHandler) {
        handlers[handler.type()] = handler
    }

    /**
     * Unlike sendMessage, the envelope is built on the calling thread and the reply comes back
     * through MessageResult. Every failure path ends in callback(null).
     */
    override fun <M : Message<M, B>, B : Message.Builder<M, B>, RM : Message<RM, RB>, RB : Message.Builder<RM, RB>> sendRequest(type: PbLocalMsgType, message: M?, response: RM?, callback: ((RM?) -> Unit)?) {
        val pbLocalMsgBase = PbLocalMsgBase.Builder()
            .type(type)
            .apply {
                if (message != null) {
                    data_ = message.encodeByteString()
                }
            }.build()
        val data = PbLocalMsgBase.ADAPTER.encode(pbLocalMsgBase)
        ChannelManager.getInstance()
            .callMethod(handlerName, data, object : MessageResult {
                override fun success(arguments: Any?) {
                    if (arguments is ByteArray) {
                        // the template message only supplies the adapter used to decode the reply
                        val resp = when {
                            // With a null response template the reply is never decoded, so
                            // callback gets null even on success.
                            response != null -> response.adapter.decode(arguments)
                            else -> null
                        }
                        callback?.invoke(resp)
                    } else {
                        callback?.invoke(null)
                    }
                }

                override fun error(errorCode: String?, errorMessage: String?, errorDetail: Any?) {
                    callback?.invoke(null)
                }

                override fun notImplemented() {
                    callback?.invoke(null)
                }
            })
    }

    /**
     * The event is always sent from the main thread, as the live bus sends this envelope to Dart
     * (MessageChannel.sendMessage: FFI event 10_000_001).
     */
    private fun sendRaw(data: ByteArray) {
        ExecutorUtils.runOnMain {
            FfiChannelManager.sendEvent(10_000_001, data)
        }
    }

    /**
     * A type with no handler still answers success(null), so the caller's pending result is
     * completed.
     */
    private fun handleMessage(data: PbLocalMsgBase, result: MessageResult?) {
        val handler = handlers[data.type]
        if (handler != null) {
            // The handler replies through the lambda, which forwards its value to result.success;
            // when result is null the reply does nothing.
            handler.handleMessage(
                data.data_,
                { result?.success(it) }
            )
        } else {
            result?.success(null)
        }
    }
}
