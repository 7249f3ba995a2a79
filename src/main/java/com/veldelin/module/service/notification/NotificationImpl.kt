/*
 * Routes pushed business messages to listeners keyed by push event. Construction registers the
 * instance with CallMsgDispatcher, and type reports PbPush. handleMessage decodes the outer local
 * request and then the inner push, and calls that event's listener in a launched coroutine. Each
 * event keeps one listener, and a later registration replaces the earlier one.
 */
package com.veldelin.module.service.notification

import channel3.CallMsgDispatcher
import com.evmevik.common.ext.launchScoped
import com.evmevik.common.utils.ServiceLocator
import com.veldelin.module.service.channel_msg.handler.ChannelMsgHandler
import com.o2.main.proto.local.PbLocalMsgType
import com.o2.main.proto.local.PbLocalPushReq
import com.o2.main.proto.net.PbBizPush
import com.o2.main.proto.net.PbPushEvent
import okio.ByteString
import push.PushEventListener

/**
 * 全局通知服务
 */
internal class NotificationImpl : NotificationListener,
    ChannelMsgHandler {

    private val handlers = HashMap<PbPushEvent, PushEventListener>()

    init {
        ServiceLocator.resolve(CallMsgDispatcher::class.java).register(this)
    }

    override fun handleMessage(data: ByteString, result: (ByteArray?) -> Unit) {
        // The caller gets its empty reply before decoding starts, so a decode failure cannot delay
        // that reply.
        result(null)
        val req = PbLocalPushReq.ADAPTER.decode(data)
        val push = PbBizPush.ADAPTER.decode(req.data_)
        launchScoped {
            handlers[push.push_event]?.handleCallOperate(push.data_)
        }
    }

    override fun onNotificationReceived(handler: PushEventListener) {
        handlers[handler.event()] = handler
    }

    override fun type(): PbLocalMsgType {
        return PbLocalMsgType.PbLocalMsgType_PBPush
    }

}
