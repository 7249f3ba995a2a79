package com.lorvetor.feature_common_base.utils

import androidx.collection.LruCache
import com.lorvetor.base.main.proto.local.PbStatistics.PbNoticeScene
import com.lorvetor.base.main.proto.local.PbStatistics.PbSocketNotice
import com.lorvetor.library_service.channel.ChannelManager
import com.google.protobuf.ByteString
import com.evmevik.cyvaren.base.publish.PushMessage

object SocketUtil {

    /**
     * Remembers the 500 most recent sequence ids; a repeat older than that is forwarded again.
     */
    private val seenMessageIds = LruCache<Long, Boolean>(500)

    fun forwardNotice(message: PushMessage) {
        // Skip messages that were already forwarded
        if (seenMessageIds[message.seqId] != null) {
            return
        }
        // Marked before building, so a failure below still leaves the id counted as seen.
        seenMessageIds.put(message.seqId, true)

        val pbSocketNotice = PbSocketNotice.newBuilder().apply {
            pkg = message.notifyPkg
            data = ByteString.copyFrom(message.body)
            message.callId?.let {
                scene = PbNoticeScene.PbNoticeScene_CALL
                callId = it
            }
            // When both ids are present the room branch runs last, so the scene ends up as room.
            message.roomId?.let {
                scene = PbNoticeScene.PbNoticeScene_ROOM
                roomId = it
            }
        }.build()

        // Sent to whichever engine the channel manager picks when none is given.
        ChannelManager.instance.sendEvent("common_pb_socket_msg", pbSocketNotice.toByteArray())
    }
}
