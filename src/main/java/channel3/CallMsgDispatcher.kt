/*
 * Implementers supply channelKey, registerHandler, sendMessage, sendRequest and handleCall. Every
 * other method is a default that forwards to one of them, so the shortcuts behave the same.
 * getHandlerName and handle make the dispatcher a ChannelHandler on the bus under channelKey's
 * name.
 */
package channel3

import channel.ChannelHandler
import channel.ResultCallback
import com.obnevik.IFfiChannelHandler
import com.o2.main.proto.local.PbLocalMsgType
import com.squareup.wire.Message
import com.veldelin.module.service.channel_msg.handler.ChannelMsgHandler

/**
 * The pb_local_msg dispatcher: one ChannelMsgHandler per message type for messages from Dart
 * (over the method bus and over FFI), and the way native code sends typed messages and requests
 * to Dart. The named shortcuts below are the names its callers use.
 */
interface CallMsgDispatcher : ChannelHandler, IFfiChannelHandler {

    /** The bus method name that carries the PbLocalMsgBase envelope. */
    fun channelKey(): String

    fun registerHandler(handler: ChannelMsgHandler)

    /**
     * message may be null. The meaning of flag is left to the implementer; send and sendMsg always
     * pass false.
     */
    fun <M : Message<M, B>, B : Message.Builder<M, B>> sendMessage(
        type: PbLocalMsgType,
        message: M?,
        flag: Boolean
    )

    /**
     * response is a typed instance and may be null; callback, when given, gets a value of the
     * response type or null.
     */
    fun <M : Message<M, B>, B : Message.Builder<M, B>, RM : Message<RM, RB>, RB : Message.Builder<RM, RB>> sendRequest(
        type: PbLocalMsgType,
        message: M?,
        response: RM?,
        callback: ((RM?) -> Unit)?
    )

    fun handleCall(arguments: Any, callback: ResultCallback?)

    override fun getHandlerName(): String = channelKey()

    /**
     * Passes the bus call to handleCall unchanged, so handleCall gets the arguments and a callback
     * that may be null.
     */
    override fun handle(arguments: Any, callback: ResultCallback?) = handleCall(arguments, callback)

    fun addHandler(handler: ChannelMsgHandler) = registerHandler(handler)

    fun register(handler: ChannelMsgHandler) = registerHandler(handler)

    /**
     * The two-argument send and sendMsg make the same call; dispatch lets the caller choose the
     * flag.
     */
    fun <M : Message<M, B>, B : Message.Builder<M, B>> send(type: PbLocalMsgType, message: M?) =
        sendMessage(type, message, false)

    fun <M : Message<M, B>, B : Message.Builder<M, B>> sendMsg(type: PbLocalMsgType, message: M?) =
        sendMessage(type, message, false)

    fun <M : Message<M, B>, B : Message.Builder<M, B>> dispatch(type: PbLocalMsgType, message: M?, flag: Boolean) =
        sendMessage(type, message, flag)

    /**
     * The four-argument send, dispatch and request all reach sendRequest with their arguments
     * unchanged.
     */
    fun <M : Message<M, B>, B : Message.Builder<M, B>, RM : Message<RM, RB>, RB : Message.Builder<RM, RB>> send(
        type: PbLocalMsgType,
        message: M?,
        response: RM?,
        callback: ((RM?) -> Unit)?
    ) = sendRequest(type, message, response, callback)

    fun <M : Message<M, B>, B : Message.Builder<M, B>, RM : Message<RM, RB>, RB : Message.Builder<RM, RB>> dispatch(
        type: PbLocalMsgType,
        message: M?,
        response: RM?,
        callback: ((RM?) -> Unit)?
    ) = sendRequest(type, message, response, callback)

    fun <M : Message<M, B>, B : Message.Builder<M, B>, RM : Message<RM, RB>, RB : Message.Builder<RM, RB>> request(
        type: PbLocalMsgType,
        message: M?,
        response: RM?,
        callback: ((RM?) -> Unit)?
    ) = sendRequest(type, message, response, callback)
}
