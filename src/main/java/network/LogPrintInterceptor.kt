/*
 * Passes each request down the chain and, when the chain throws, returns a synthetic response in
 * its place instead of letting the exception reach the caller.
 */
package network

import java.nio.charset.Charset
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody

class LogPrintInterceptor: Interceptor {
    companion object Defaults

    /**
     * The body is the exception message with a JSON media type; a null message becomes the text
     * "null" through the string concatenation. Code 90000 lies outside the standard HTTP status
     * codes, so callers can tell it apart from any server reply. The status message joins the
     * request host and the exception message.
     */
    fun buildErrorResponse(e: java.lang.Exception, chain: Interceptor.Chain, request: Request) : Response{
        val body: ResponseBody =
            ("" + e.message).toResponseBody(
                "application/json;charset=utf-8".toMediaTypeOrNull()
            )
        return Response.Builder()
            .code(90000)
            .message(
                String.format(
                    "%s==>Exception:%s",
                    chain.request().url.host,
                    e.message
                )
            )
            .request(request)
            .body(body)
            .protocol(Protocol.HTTP_1_1)
            .build()
    }
    private val tag = "social-game-engine:LogPrintInterceptor"
    private val charset = Charset.forName("UTF-8")
    override fun intercept(chain: Interceptor.Chain): Response {
        val request: Request = chain.request()
        val response: Response
        try {
            response = chain.proceed(request)
        } catch (e: java.lang.Exception) {
           return buildErrorResponse(e,chain,request)
        }
        return response
    }
}
