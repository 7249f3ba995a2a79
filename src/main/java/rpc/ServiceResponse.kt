package rpc

import com.evmevik.cyvaren.base.publish.ContentType

/**
 * Toast map, body, message and net message may each be null; callers must check before use.
 */
class ServiceResponse(
    val netCode: Int,
    val netMessage: String?,
    val code: Long,
    val message: String?,
    val toast: MutableMap<String?, String?>?,
    val body: ByteArray?,
    val contentType: ContentType
) {
}
