/*
 * Sends volume events from native code to Flutter over an event channel. The stream handler keeps
 * the sink while Flutter listens, and onEvent posts each volume to the main thread as a map.
 * release detaches everything. The companion tracks soft keyboard state and sends a channel
 * message only when the visibility or height changes.
 */
package com.veldelin.app.flutter

import android.os.Handler
import android.os.Looper
import com.evmevik.common.utils.ISPService
import com.veldelin.module.service.channel_msg.ISPChannelMsg
import com.veldelin.module.service.eventchannel.EventChannelCallback
import com.veldelin.module.service.eventchannel.ISPEventChannel
import com.o2.main.proto.local.PbLocalMsgType
import com.o2.main.proto.local.PbSoftKeyboardReq
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.EventChannel
import io.flutter.plugin.common.EventChannel.EventSink
import io.flutter.plugin.common.EventChannel.StreamHandler

class EventChannelHelper(binaryMessenger: BinaryMessenger) : EventChannelCallback {
    private var eventChannel: EventChannel?
    private var eventSink: EventSink? = null
    private val handler = Handler(Looper.getMainLooper())

    init {
        eventChannel = EventChannel(binaryMessenger, "media_service/volume_indication")
        eventChannel!!.setStreamHandler(object : StreamHandler {
            override fun onListen(arguments: Any?, events: EventSink) {
                this@EventChannelHelper.eventSink = events
            }

            override fun onCancel(arguments: Any?) {
                eventSink = null
            }
        })
    }

    override fun onEvent(volume: String) {
        // The sink is read when the posted task runs on the main looper, so events that arrive
        // after onCancel or release are dropped.
        handler.post { eventSink?.success(mapOf("volume" to volume)) }
    }

    fun release() {
        // The ISPEventChannel service is released before the stream handler is detached.
        ISPService.getService(ISPEventChannel::class.java).release()
        eventChannel?.setStreamHandler(null)
        eventSink = null
        eventChannel = null
    }

    companion object {
        /**
         * These values are the last keyboard state sent. Because they start hidden with height 0,
         * a first hidden report sends nothing.
         */
        var keyboardShown = false
        var keyboardHeight = 0

        fun onKeyboardChanged(visible: Boolean, height: Int) {
            // heights up to 200 are not treated as a shown keyboard
            val shown = visible && height > 200
            val keyboardHeight = if (shown) height else 0
            // Repeated identical reports send nothing. After (true, 800), a (false, 800) report
            // sends show=false with height 0.
            if (keyboardShown != shown || keyboardHeight != this.keyboardHeight) {
                keyboardShown = shown
                this.keyboardHeight = keyboardHeight

                val req = PbSoftKeyboardReq.Builder()
                    .show(keyboardShown)
                    .height(keyboardHeight)
                    .build()
                ISPService.getService(ISPChannelMsg::class.java)
                    .sendMessage(
                        PbLocalMsgType.PbLocalMsgType_SOFT_KEYBOARD,
                        req
                    )
            }
        }
    }
}
