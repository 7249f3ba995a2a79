/*
 * null becomes an empty JSON object, a String is sent as it is without any check, and anything
 * else goes through JsonUtils; the body is always typed as UTF-8 JSON.
 */
package request

import com.evmevik.common.utils.JsonUtils
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Turns request parameters into a JSON request body; a string is taken as JSON already.
 */
object RequestBodies {
    private val JSON = "application/json; charset=utf-8".toMediaType()

    fun toBody(params: Any?): RequestBody {
        val json = when (params) {
            null -> "{}"
            is String -> params
            else -> JsonUtils.toJson(params)
        }
        return json.toRequestBody(JSON)
    }
}
