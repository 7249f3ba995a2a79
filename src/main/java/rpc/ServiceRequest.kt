/*
 * Holds one call's service name, method, request bytes and content type.
 */
package rpc

import com.evmevik.cyvaren.base.publish.ContentType

class ServiceRequest(
    val service: String,
    val method: String,
    val req: ByteArray,
    val contentType: ContentType
) {

}
