/*
 * Forwards app events from the local channel to the Kochava tracker, replying null to the caller
 * before any decoding. Requests with an empty name are dropped; an event without params is sent by
 * name alone, otherwise its params go as a JSON dictionary of string values. The companion's
 * sendEvent and trackEvent can also be called directly.
 */
package com.veldelin.module.service.channel_msg.handler

import com.kochava.tracker.events.Events
import com.o2.main.proto.local.PbLocalKochavaAppEventReq
import com.o2.main.proto.local.PbLocalMsgType
import app.util.LogUtils
import okio.ByteString
import org.json.JSONObject

class KochavaAppEventHandler : ChannelMsgHandler {

    companion object KochavaEventSender {

        private const val TAG = "KochavaAppEventHandler"

        fun sendEvent(event: String) {
            Events.getInstance().send(event)
        }

        fun trackEvent(action: String, params: HashMap<String, String>) {
            LogUtils.debug(TAG, "action: $action params: $params")
            Events.getInstance().sendWithDictionary(action, JSONObject().apply {
                for ((k, v) in params) {
                    put(k, v)
                }
            })
        }

    }

    override fun type(): PbLocalMsgType = PbLocalMsgType.PbLocalMsgType_KOCHAVA_APPEVENT

    override fun handleMessage(data: ByteString, result: (ByteArray?) -> Unit) {
        // 没有返回
        result.invoke(null)

        val req = PbLocalKochavaAppEventReq.ADAPTER.decode(data)
        if (req.name.isNotEmpty()) {
            val bundle = req.params
            if (bundle.isEmpty()) {
                sendEvent(req.name)
            } else {
                trackEvent(req.name, HashMap(bundle))
            }
        }
    }
}
