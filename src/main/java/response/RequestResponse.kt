package response

import app.metrics.RequestResponseConnectInfo
import com.evmevik.cyvaren.base.publish.ContentType

/**
 * Result of one request over the inconstant (http) connection: the http code and message, the
 * response control header, the body with its content type, and what the call went through.
 */
class RequestResponse(
    val code: Int,
    val msg: String?,
    val control: ByteArray? = null,
    val body: ByteArray? = null,
    val bodyContentType: ContentType = ContentType.JSON,
    val metrics: RequestResponseConnectInfo? = null
)
