/*
 * Acts as a push-message callback that decompresses each message and forwards the result to
 * onSuccess.
 */
package com.evmevik.cyvaren.biz

import com.evmevik.cyvaren.base.publish.PushMessage
import com.evmevik.cyvaren.biz.push.PushHandler

internal class DecodeDecompress(
    private val onError: (String) -> Unit,
    private val onSuccess: (PushMessage) -> Unit
) : (PushMessage) -> Unit {
    override fun invoke(notify: PushMessage) {
        val message = PushHandler.decompress(notify)
        // A null result means decompression failed, so onSuccess is skipped for this message.
        if (null == message) {
            onError("Decompress error")
            return
        }

        onSuccess(message)
    }
}
