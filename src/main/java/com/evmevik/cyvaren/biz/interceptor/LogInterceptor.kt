/*
 * Logs each request before it goes down the chain and its response afterwards, passing both
 * through unchanged. The request entry shows the URL that matches the connection type, the user's
 * uid, the content type, the public params and request control rendered as JSON, the biz map, the
 * base64 body and the seqId. The response entry adds a JSON rspControl built from the response's
 * status fields and a ✅ or ❌ from isSuccess. Each entry takes its own TimeFormatter timestamp when
 * written, so the two times bracket the rest of the chain.
 */
package com.evmevik.cyvaren.biz.interceptor

import app.transport.CommonParamsDefaults
import com.evmevik.cyvaren.base.publish.Interceptor
import app.transport.NetResponse
import com.evmevik.cyvaren.base.publish.ConnectionType
import com.evmevik.cyvaren.base.publish.ContentType
import com.evmevik.cyvaren.base.utils.NetLogger
import com.evmevik.cyvaren.base.utils.TimeFormatter
import com.evmevik.cyvaren.base.utils.bytesToBase64
import org.json.JSONObject

class LogInterceptor(@JvmField val user: CommonParamsDefaults?) : Interceptor {

    @JvmField
    val tag = "LogInterceptor"

    override suspend fun intercept(chain: Interceptor.Chain): NetResponse {
        val request = chain.request()
        // A null body is logged as an empty string.
        val reqBody = request.body?.bytesToBase64() ?: ""
        // Any type other than PERSISTENT logs the inconstant URL; if that is null, the template
        // prints the text "null".
        val url = if (request.connectionType == ConnectionType.PERSISTENT) request.persistentConnectionUrl else request.inconstantConnectionUrl
        NetLogger.info(
            tag, "network request：${TimeFormatter.format()}" +
                "\nurl:${url} " +
                "\nuid:${user?.uid} " +
                "\ncontentType:${request.contentType} " +
                "\npubPara:${request.publicParams.encode(ContentType.JSON).decodeToString()} " +
                "\nbizMap:${request.publicParams.biz} " +
                "\nreqControl:${request.requestControl.encode(ContentType.JSON).decodeToString()} " +
                "\nreqBody:$reqBody " +
                "\nrpcType:${request.connectionType} " +
                "\nseqId:${request.requestControl.seqId} " +
                "\nsdkVer:1.5.12"
        )
        val response = chain.proceed(request)
        val respBody = response.body?.bytesToBase64() ?: ""
        // Every value except method and seqId goes through a string template, so null fields
        // appear as the text "null" rather than JSON null.
        val rspControl = JSONObject().apply {
            put("netCode", "${response.netCode}")
            put("netMessage", "${response.netMessage}")
            put("code", "${response.code}")
            put("message", "${response.message}")
            put("encrypt", "${response.encrypt}")
            put("compressType", "${response.compressType}")
            put("serverTime", "${response.serverTime}")
            put("method", request.requestControl.method)
            put("seqId", request.requestControl.seqId)
            // Toast entries are flattened into one string, e.g. {a=1, b=2} becomes "a:1,\nb:2,\n".
            // A null or empty toast adds no key.
            response.toast?.let { toast ->
                if (toast.isNotEmpty()) {
                    val builder = StringBuilder()
                    for (entry in toast) {
                        builder.append(entry.key)
                            .append(":")
                            .append(entry.value)
                            .append(",\n")
                    }
                    put("toast", builder.toString())
                }
            }
        }
        NetLogger.info(
            tag, "network response：" +
                (if (response.isSuccess) "✅" else "❌") + " " +
                "${TimeFormatter.format()}" +
                "\nurl:${url} " +
                "\nuid:${user?.uid} " +
                "\ncontentType:${request.contentType} " +
                "\nrspControl:$rspControl " +
                "\nnetCode:${response.netCode} " +
                "\nnetMessage:${response.netMessage} " +
                "\nreqBody:$respBody " +
                "\nrpcType:${request.connectionType}" +
                "\nsdkVer:1.5.12"
        )
        return response
    }
}
