/*
 * Holds a network response's code, headers and body. Its secondary constructors wrap either a
 * readable stream or an IO failure.
 */
package app.network4

import java.io.IOException
import java.io.InputStream

data class NetworkResponse(
        val responseCode: Int,
        val responseHeaders: Map<String, List<String>>,
        val responseBody: NetworkResponseBody,
        val interception: NetworkInterceptionMetrics = NetworkInterceptionMetrics(),
) {
    constructor(responseCode: Int, responseHeaders: Map<String, List<String>>, responseBody: InputStream) : this(responseCode, responseHeaders, NetworkResponseBody.StreamBody(responseBody))
    constructor(responseCode: Int, responseHeaders: Map<String, List<String>>, error: IOException) : this(responseCode, responseHeaders, NetworkResponseBody.FailedBody(error))

    /**
     * Returns the wrapped stream, or throws the stored IOException for a failed body.
     */
    @Throws(IOException::class)
    fun openStream(): InputStream = responseBody.openStream()
}
