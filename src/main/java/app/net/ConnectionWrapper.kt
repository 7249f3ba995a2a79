/*
 * Wraps a URLConnection based on its runtime type: HTTP and HTTPS connections get a fresh
 * DefaultRequestFactory, and any other connection is returned unchanged.
 */
package app.net

import java.net.HttpURLConnection
import java.net.URLConnection
import javax.net.ssl.HttpsURLConnection

object ConnectionWrapper {

    @JvmStatic
    fun wrap(wrapped: URLConnection): URLConnection {
        // HttpsURLConnection extends HttpURLConnection, so the HTTPS branch has to come first or
        // the HTTP branch would take it.
        return when (wrapped) {
            is HttpsURLConnection -> {
                WebSocketConnection(wrapped, DefaultRequestFactory())
            }

            is HttpURLConnection -> {
                HttpUrlConnectionWrapper(wrapped, DefaultRequestFactory())
            }

            else -> {
                wrapped
            }
        }
    }

}
