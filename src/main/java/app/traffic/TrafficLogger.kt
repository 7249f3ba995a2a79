/*
 * Forwards each sent or received body's size, along with its request URL, to SocketTracer; the
 * body content is not passed on. JvmStatic lets Java call these as static methods.
 */
package app.traffic

import okhttp3.Request
import okio.ByteString

object TrafficLogger {
    @JvmStatic
    @kotlin.jvm.JvmName("logSent")
    fun logSent(request: Request, bytes: ByteString) {
        tracing.SocketTracer.traceRequestBody(request.url.toString(), bytes.size)
    }

    @JvmStatic
    @kotlin.jvm.JvmName("logReceived")
    fun logReceived(request: Request, bytes: ByteString) {
        tracing.SocketTracer.traceResponseBody(request.url.toString(), bytes.size)
    }
}
