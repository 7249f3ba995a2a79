/*
 * Holds the parsed request line and lazily turns the request path into a parameter map. Everything
 * after "/xdownload/" is URL-safe Base64 of a JSON object of strings, and it is decoded on the
 * first getter call. The setters must run before any getter, because parsing reads the stored uri
 * only when the map is still empty.
 */
package com.evmevik.downloader.http

import android.util.Base64
import com.google.gson.reflect.TypeToken
import com.evmevik.common.utils.GsonUtils
import com.evmevik.downloader.util.CommonISPInstance

class RequestStatus {
    val tag = "RequestStatus"
    private var _method: String? = null
    private var _uri: String? = null
    private var _queryString: String? = null
    private var protocol: String? = null
    var parameters: Map<String, String>? = null
    var isTest: Boolean = false

    fun getMethod(): String? {
        return _method
    }

    fun getUri(): String? {
        return _uri
    }

    fun getProtocol(): String? {
        return protocol
    }

    fun getBtHash(): String? {
        initParameters()
        return parameters?.get("bthash")
    }

    fun getBtIndex(): String? {
        initParameters()
        return parameters?.get("btindex")
    }

    fun getUrl(): String? {
        initParameters()
        return parameters?.get("url")
    }

    fun getUuid(): String? {
        initParameters()
        return parameters?.get("uuid")
    }

    /**
     * decrypt 是否需要解密
     */
    fun getDecrypt(): String? {
        initParameters()
        return parameters?.get("decrypt")
    }

    fun isTestRequest(): Boolean {
        initParameters()
        return isTest
    }

    fun initParameters() {
        // Once a map has been parsed it is never read again. After a failed parse, parameters
        // stays null, so every getter call tries again and logs again.
        if (parameters != null) return
        if (_uri.isNullOrBlank()) return
        // A test path skips decoding entirely and leaves parameters null, so the other parameter
        // getters return null.
        isTest = _uri?.contains("xdownload/test") ?: false
        if (!isTest) {
            // Every occurrence of the prefix is removed, and the rest must be the encoded payload
            // alone.
            val encryptStr = _uri!!.replace("/xdownload/", "")
            try {
                val json = Base64.decode(encryptStr.toByteArray(Charsets.UTF_8), Base64.URL_SAFE)
                val json_string = String(json, charset = Charsets.UTF_8)
                parameters = GsonUtils.getInstance().fromJson(json_string, object : TypeToken<Map<String, String>>() {}.type)
            } catch (e: Throwable) {
                CommonISPInstance.getInstance().log.e(tag, "parse json map error", e)
            }
        }
    }

    fun setMethod(method: String?) {
        this._method = method
    }

    fun setProtocol(protocol: String?) {
        this.protocol = protocol
    }

    fun setQueryString(queryString: String?) {
        this._queryString = queryString
    }

    fun setUri(uri: String?) {
        this._uri = uri
    }

    override fun toString(): String {
        return "RequestStatus(method=$_method, uri=$_uri, queryString=$_queryString, protocol=$protocol, parameters=$parameters)"
    }

}
