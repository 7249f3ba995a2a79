/*
 * Signs request parameters: entries are sorted by key and joined as key=value&…, then the
 * configured sign key is appended with a leading '&' when it lacks one, and the MD5 of that string
 * is added as "sign" to the returned sorted map.
 */
package com.evmevik.nettier.okhttp

import com.evmevik.common.utils.EncryptUtils
import com.evmevik.nettier.NetworkManager
import java.util.TreeMap

object HttpSettingUtils {

    // 签名信息
    fun signParams(params: Map<String, String>?): Map<String, String> {
        val urlMap = TreeMap<String, String>().apply {
            params?.let {
                putAll(it)
            }
        }

        val queryString = buildQueryString(urlMap)
        var salt = NetworkManager.appNetConfig.signKey
        if (salt.contains("&").not()){
            salt = "&$salt"
        }
        val signStr = queryString + salt
        val sign = EncryptUtils.md5(signStr.toByteArray())

        urlMap["sign"] = sign

        return urlMap
    }

    private fun buildQueryString(params: Map<String, String>): String {
        val query = StringBuilder()
        for ((key, value) in params) {
            if (key.isBlank() || value == null) {
                continue
            }
            query.append("$key=$value&")
        }
        // Removes the trailing '&'; an empty map keeps length 0 instead of going to -1.
        query.setLength((query.length - 1).takeIf { it >=0 }?:0)
        return query.toString()
    }
}
