/*
 * event() names the one event type this listener handles, and handleCallOperate gets that push's
 * payload as raw bytes.
 */
package push

import com.o2.main.proto.net.PbPushEvent
import okio.ByteString

/**
 * Handles the server pushes of one event, named by event(); data is the push's payload.
 */
interface PushEventListener {
    fun event(): PbPushEvent

    fun handleCallOperate(data: ByteString)
}
