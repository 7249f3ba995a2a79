/*
 * Turns a pushed socket message into an encoded PbSocketNotice and sends it as the
 * common_pb_socket_msg event through ChannelManager. Messages whose sequence id was seen recently
 * are dropped.
 */
package com.lorvetor.feature_common_base.utils

import androidx.collection.LruCache
import com.evmevik.base.main.proto.local.PbNoticeScene
import com.evmevik.base.main.proto.local.PbSocketNotice
import com.lorvetor.library_service.channel.ChannelManager
import okio.ByteString.Companion.toByteString
import com.evmevik.cyvaren.base.publish.PushMessage

object SocketUtil {

    /**
     * Keeps only the 500 most recently used sequence ids, so a repeat that arrives after 500 newer
     * ids is forwarded again.
     */
    private val seenMessageIds = LruCache<Long, Boolean>(500)

    fun forwardNotice(message: PushMessage) {
        // Skip messages that were already forwarded
        if (seenMessageIds[message.seqId] != null) {
            return
        }
        seenMessageIds.put(message.seqId, true)

        var scene = PbNoticeScene.PbNoticeScene_NONE
        var callId = ""
        var roomId = 0L
        message.callId?.let {
            scene = PbNoticeScene.PbNoticeScene_CALL
            callId = it
        }
        // Checked after callId, so a message carrying both ids is sent with the room scene and
        // both ids filled.
        message.roomId?.let {
            scene = PbNoticeScene.PbNoticeScene_ROOM
            roomId = it
        }
        val pbSocketNotice = PbSocketNotice(
            notifyPkg = message.notifyPkg,
            body = message.body.toByteString(),
            noticeScene = scene,
            callId = callId,
            roomId = roomId
        )

        ChannelManager.instance.sendEvent("common_pb_socket_msg", pbSocketNotice.encode())
    }
}
