package rpc

import com.evmevik.cyvaren.base.publish.ContentType

/**
 * Header map, body, trace id and status text may each be null; callers must check before use.
 */
class ServiceResponse(
    val statusCode: Int,
    val statusText: String?,
    val durationMs: Long,
    val traceId: String?,
    val headers: MutableMap<String?, String?>?,
    val body: ByteArray?,
    val contentType: ContentType
) {
}
