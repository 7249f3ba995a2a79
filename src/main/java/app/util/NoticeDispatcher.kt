/*
 * Converts push messages into PbSocketNotice events and sends them with event id 90000001,
 * skipping repeats by seqId. recentIds keeps the 500 most recent ids, so a repeat that arrives
 * after 500 newer messages is sent again.
 */
package app.util

import androidx.collection.LruCache
import com.evmevik.cyvaren.base.publish.PushMessage
import com.evmevik.base.main.proto.local.PbNoticeScene
import com.evmevik.base.main.proto.local.PbSocketNotice
import com.obnevik.FfiChannelManager
import okio.ByteString.Companion.toByteString

object NoticeDispatcher {
    private val recentIds = LruCache<Long, Boolean>(500)

    fun dispatch(message: PushMessage) {
        if (recentIds.get(message.seqId) != null) return
        recentIds.put(message.seqId, true)

        var event = PbSocketNotice()
        // notifyPkg and body are copied in every branch; only the scene and the call or room id
        // depend on the message.
        if (message.callId != null) {
            event = event.copy(
                notifyPkg = message.notifyPkg,
                body = message.body.toByteString(),
                noticeScene = PbNoticeScene.PbNoticeScene_CALL,
                callId = message.callId ?: ""
            )
        }
        // Runs after the call branch, so a message with both ids ends with scene ROOM and keeps
        // callId; for example, callId "c" and roomId 7 gives ROOM, roomId 7 and callId "c".
        if (message.roomId != null) {
            event = event.copy(
                notifyPkg = message.notifyPkg,
                body = message.body.toByteString(),
                noticeScene = PbNoticeScene.PbNoticeScene_ROOM,
                roomId = message.roomId ?: 0L
            )
        }
        // Only when neither id is present; the ?: defaults above are never reached, since each
        // branch already checked its id for null.
        if (message.roomId == null && message.callId == null) {
            event = event.copy(
                notifyPkg = message.notifyPkg,
                body = message.body.toByteString(),
                noticeScene = PbNoticeScene.PbNoticeScene_NONE
            )
        }
        FfiChannelManager.sendEvent(90000001, PbSocketNotice.ADAPTER.encode(event))
    }
}
