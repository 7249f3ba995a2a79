/*
 * Unpacks response JSON whose "data" field arrives as Base64 text of compressed bytes. It asks for
 * an identity transport encoding, then acts only when a successful response carries an
 * X-Data-Encoding header equal to the configured compress type's name. It decodes, decompresses
 * and writes "data" back into the same envelope. On success it adds the response_size_before,
 * response_size_after and response_compress_type headers that StatInterceptor reads. Any failure
 * returns the original text unchanged.
 */
package app.interceptor

import android.util.Base64
import com.evmevik.common.utils.GzipUtils
import com.evmevik.nettier.publish.CompressType
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.json.JSONObject
import org.json.JSONTokener
import java.util.Locale
import java.util.regex.Pattern

/**
 * 服务端返回 Base64 编码的压缩 data 时，这里统一完成解码
 */
class ResponseDecodeInterceptor(val compressType: CompressType) : Interceptor {

    /**
     * Checks only the shape of the text: trimmed, it must start with { and end with }, or start
     * with [ and end with ]. DOTALL lets .* cross newlines, so " {\n\"a\":1\n} " matches and "abc"
     * does not.
     */
    private val jsonPattern = Pattern.compile("^\\s*\\{.*\\}\\s*$|^\\s*\\[.*\\]\\s*$", Pattern.DOTALL or Pattern.MULTILINE)

    private fun isJsonLike(s: String?): Boolean {
        // Null or empty text counts as not JSON, so the regex never sees it.
        if (s.isNullOrEmpty()) {
            return false
        }

        return jsonPattern.matcher(s).matches()
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val newRequest = request.newBuilder()
            .header("Accept-Encoding", "identity")
            .build()
        val response = chain.proceed(newRequest)

        // 记录原始响应体
        val originalBody = response.body
        if (!response.isSuccessful) return response
        // The enum name is lowercased and compared ignoring case, so a type named GZIP matches a
        // header of "gzip" or "GZIP". A missing header compares against null and the response
        // passes through.
        if (!compressType.name.lowercase(Locale.ROOT).equals(response.header("X-Data-Encoding"), ignoreCase = true) || originalBody == null) {
            return response
        }

        // string() consumes the body, so every path below must build a new response carrying a
        // body made from rawBodyString.
        val rawBodyString = originalBody.string()
        var modifiedResponse: Response

        try {
            // 确保响应体是 JSON 对象，并解包
            val jsonObject = JSONObject(rawBodyString)
            val encodedJsonString: String = jsonObject.optString("data", "")

            // A missing or blank "data" re-wraps the text unchanged and keeps X-Data-Encoding.
            if (encodedJsonString.isNotBlank()) {
                // 客户端统一解码
                val encodedJsonStringSize = encodedJsonString.length
                val compressedBytes = Base64.decode(encodedJsonString, Base64.DEFAULT)
                val decompressedString: String? = GzipUtils.decompressToString(compressedBytes, "UTF-8")

                // JSON-like text is parsed into a nested object or array rather than an escaped
                // string. Other text stays a string, and null or blank becomes "". Malformed
                // JSON-like text throws and falls to the catch.
                val dataValue: Any = if (!decompressedString.isNullOrBlank()) (if (isJsonLike(decompressedString)) JSONTokener(decompressedString).nextValue() else decompressedString) else ""
                // Measured on the re-serialized value, so this can differ from the decompressed
                // text length, for example when whitespace is dropped.
                val decompressJsonStringSize = dataValue.toString().length
                jsonObject.putOpt("data", dataValue)

                val newBody = jsonObject.toString().toResponseBody(originalBody.contentType())

                val builder = response.newBuilder()
                if (encodedJsonStringSize > 0 || decompressJsonStringSize > 0) {
                    // Keeps a before-size that an earlier layer already set.
                    if (response.header("response_size_before", "").isNullOrEmpty()) {
                        builder.header("response_size_before", encodedJsonStringSize.toString())
                    }
                    builder.header("response_size_after", decompressJsonStringSize.toString())
                    builder.header(
                        "response_compress_type",
                        compressType.name.lowercase(Locale.ROOT)
                    )
                }
                // Dropping the marker stops any later layer from decoding the body again.
                builder.removeHeader("X-Data-Encoding")
                builder.body(newBody)
                modifiedResponse = builder.build()

            } else {
                val newBody = rawBodyString.toResponseBody(originalBody.contentType())
                modifiedResponse = response.newBuilder().body(newBody).build()
            }
        } catch (e: Exception) {
            // Bad JSON, bad Base64 or a failed decompression all land here; the headers are left
            // untouched.
            val newBody = rawBodyString.toResponseBody(originalBody.contentType())
            modifiedResponse = response.newBuilder().body(newBody).build()
        }

        return modifiedResponse
    }
}
