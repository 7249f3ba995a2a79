/*
 * Adds an MD5 "sign" entry to a map of request parameters. The other entries are returned as well.
 * The parameters are sorted by key and joined as a query string, and the salt from the network
 * config is appended before hashing.
 */
package com.evmevik.nettier.okhttp

import com.evmevik.common.utils.FileHashUtil
import com.evmevik.nettier.NetworkManager
import java.util.TreeMap

object RequestSigner {
    fun sign(map: Map<String, String>?): Map<String, String?> {
        // A TreeMap keeps the keys sorted, so the same parameters always give the same string and
        // the same sign.
        val params: MutableMap<String, String> = TreeMap<String, String>() //参与签名的访问参数
        if (map != null) {
            params.putAll(map)
        }
        val query: String = buildQuery(params)
        var salt: String = NetworkManager.appNetConfig.signKey
        // The salt is always joined with a leading "&". For example, {b=2, a=1} with salt "k"
        // hashes "a=1&b=2&k".
        if (salt.startsWith("&") == false) {
            salt = "&$salt"
        }
        val queryBytes = query.plus(salt).toByteArray(Charsets.UTF_8)
        val sign = FileHashUtil.md5(queryBytes)
        params["sign"] = sign
        return params
    }

    private fun buildQuery(map: Map<String, String>): String {
        val builder = StringBuilder()
        val entryIterator = map.entries.iterator()
        while (entryIterator.hasNext()) {
            val (key: String, value: String?) = entryIterator.next()
            // Entries with a blank key are left out of the signed string, but they stay in the
            // returned map.
            if (key.isBlank().not() && value != null) {
                builder.append(key + "=" + value + "&")
            }
        }
        // Removes the trailing "&". If no pair was added, the length stays 0.
        builder.setLength(Math.max(0, builder.length - 1))
        return builder.toString()
    }
}
