package com.veldelin.module.service.channel_msg.handler

import com.evmevik.common.ext.CoroutineExt
import com.evmevik.common.utils.ServiceLocator
import com.veldelin.module.service.media.MediaEngine
import com.o2.main.proto.local.PbLocalMediaReq
import com.o2.main.proto.local.PbLocalMediaType
import com.o2.main.proto.local.PbLocalMsgType
import app.rtc.VideoCallController

/**
 * Handler for MEDIA message type that manages audio/video streaming control.
 * Handles stream initialization and stopping, ear loop back, voice and reverb settings.
 *
 * @see ChannelMsgHandler
 */
class MediaHandler : ChannelMsgHandler {

    /**
     * Processes incoming media control messages.
     * Handles INIT, STOP, EAR_LOOP_BACK, VOICE and REVERB types.
     * Returns null immediately but processes the media action asynchronously.
     *
     * @param data Protobuf encoded media request containing type and optional parameters
     * @param result Callback for delivering response (always invoked with null for media actions)
     */
    override fun handleMessage(data: okio.ByteString, result: (ByteArray?) -> Unit) {
        // Immediately return null as media actions complete asynchronously
        result.invoke(null)

        // Decode the protobuf message
        val lMediaReq = PbLocalMediaReq.ADAPTER.decode(data)

        // Process media action in coroutine scope
        CoroutineExt.launch {
            // Runs on a background dispatcher, so media calls never block the channel thread and
            // finish after the caller has already received null.
            when(lMediaReq.type) {
                // Initialize and start media engine
                PbLocalMediaType.PbLocalMediaType_INIT -> {
                    // Prepare must run before start; both use the engine fetched from the service
                    // locator on each call.
                    ServiceLocator.get(MediaEngine::class.java).isRunning()
                    ServiceLocator.get(MediaEngine::class.java).start()
                }
                // Stop media engine
                PbLocalMediaType.PbLocalMediaType_STOP -> {
                    ServiceLocator.get(MediaEngine::class.java).stop()
                }
                // Configure ear loop back for audio monitoring
                PbLocalMediaType.PbLocalMediaType_EAR_LOOP_BACK -> {
                    // Ear loop back and voice go to the call controller, while reverb goes to the
                    // media engine.
                    ServiceLocator.get(VideoCallController::class.java).setVoiceEarMonitor(lMediaReq.ear_loop_back)
                }
                // Set voice
                PbLocalMediaType.PbLocalMediaType_VOICE -> {
                    ServiceLocator.get(VideoCallController::class.java).setVoiceChanger(lMediaReq.voice)
                }
                // Configure reverb
                PbLocalMediaType.PbLocalMediaType_REVERB -> {
                    // Unknown media types are ignored silently, so the caller sees no difference
                    // between handled and dropped requests.
                    ServiceLocator.get(MediaEngine::class.java).setChannel(lMediaReq.reverb)
                }
                else -> {}
            }

        }

    }

    /**
     * Identifies this handler's message type.
     * @return MEDIA message type enum value
     */
    override fun type(): PbLocalMsgType {
        return PbLocalMsgType.PbLocalMsgType_MEDIA
    }

}
