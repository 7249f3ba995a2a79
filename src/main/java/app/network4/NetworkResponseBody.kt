/*
 * Models a response body as either a stream, returned as the same instance on each openStream
 * call, or a stored IOException rethrown every time.
 */
package app.network4

import java.io.IOException
import java.io.InputStream

sealed class NetworkResponseBody {
    @Throws(IOException::class)
    abstract fun openStream(): InputStream

    class StreamBody(val responseBody: InputStream) : NetworkResponseBody() {
        override fun openStream() = responseBody
    }

    class FailedBody(val exception: IOException) : NetworkResponseBody() {
        override fun openStream(): Nothing {
            throw exception
        }
    }
}
