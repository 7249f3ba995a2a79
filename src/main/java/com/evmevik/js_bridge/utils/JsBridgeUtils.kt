/*
 * Builds JsResponseBody replies for the bridge, filling a null message and null data with empty
 * defaults, and converts a reply to a string-keyed map through JSON.
 */
package com.evmevik.js_bridge.utils

import com.evmevik.common.utils.GsonUtils as CommonGsonUtils
import com.evmevik.js_bridge.model.JsResponseBody

object JsBridgeUtils {
    fun buildResponse(status: Int, data: Any?, message: String? = null): JsResponseBody {
        val response = JsResponseBody()
        response.status = status
        response.message = message ?: ""
        response.data = data ?: emptyMap<String, Any>()
        return response
    }

    /**
     * Same as buildResponse with the status fixed at 200.
     */
    fun successResponse(data: Any?, message: String? = null): JsResponseBody {
        val response = JsResponseBody()
        response.status = 200
        response.message = message ?: ""
        response.data = data ?: emptyMap<String, Any>()
        return response
    }

    fun toMap(resp: JsResponseBody?): Map<String, Any> {
        return try {
            // A null reply is converted as a fresh JsResponseBody; any exception while converting
            // yields an empty map.
            val body = resp ?: JsResponseBody()
            return CommonGsonUtils.parseMap(CommonGsonUtils.toJson(body), String::class.java, Any::class.java)
        } catch (e: Exception) {
            emptyMap()
        }
    }
}
