/*
 * Splits a URL string into scheme, host, optional port, path and query parameters, and builds the
 * string again from those parts. parse eats a StringBuffer from the front with readToken, one part
 * after another, so each step sees only what the earlier steps left. The parameters are copied
 * into a mutable map, which toString writes out through buildQuery.
 */
package com.evmevik.cyvaren.base.utils

class NetUrl(
    val scheme: String,
    val host: String,
    var port: Int? = null,
    var path: String? = null,
    params: Map<String, String> = mapOf(),
) {
    val params: MutableMap<String, String> = mutableMapOf<String, String>().apply { putAll(params) }

    companion object {
        /**
         * Returns the text before separator and removes that text plus the separator from buffer;
         * returns null and leaves buffer alone when buffer is empty or separator is absent. A null
         * separator takes the whole rest, e.g. "a/b" with "/" yields "a" and leaves "b".
         */
        fun readToken(buffer: StringBuffer, separator: String?): String? {
            if (buffer.isEmpty()) return null
            if (separator != null) {
                val index = buffer.indexOf(separator)
                if (index == -1) return null
                return buffer.substring(0, index).apply { buffer.delete(0, index + separator.length) }
            } else {
                return buffer.toString().apply {
                    buffer.delete(0, buffer.length)
                }
            }
        }

        fun parse(url: String): NetUrl {
            val buffer = StringBuffer(url)
            // Throws ParseException when no "://" is present.
            var scheme = readToken(buffer, "://") ?: throw ParseException("url($url) parse scheme error!")
            var host: String? = null
            var port: Int? = null
            // A ':' is taken as the host/port separator only when no '/' or '?' comes before it.
            val colon = buffer.indexOf(":")
            host = if (colon != -1 && buffer.substring(0, colon).none { it == '/' || it == '?' }) readToken(buffer, ":") else null
            if (host == null) {
                host = readToken(buffer, "/") ?: readToken(buffer, null)
            } else {
                // The port text runs to the next '/' or to the end, and toInt throws
                // NumberFormatException if that text is not a number.
                val portStr = readToken(buffer, "/") ?: readToken(buffer, null)
                port = if (portStr != null) {
                    portStr.toInt()
                } else {
                    null
                }
            }
            if (host == null) {
                throw ParseException("url($url) parse host error!")
            }
            var pathToken = readToken(buffer, "?")
            var parsedPath: String? = null
            if (pathToken == null) {
                pathToken = readToken(buffer, null)
                if (pathToken != null) {
                    parsedPath = "/" + pathToken
                }
            } else {
                parsedPath = "/" + pathToken
            }

            val params = mutableMapOf<String, String>()
            // Whatever is left is the query; the buffer is empty, so this is null, when no '?' was
            // found.
            val query = readToken(buffer, null)
            if (query != null) {
                params.putAll(parseQuery(query))
            }
            return NetUrl(scheme, host, port, parsedPath, params)
        }

        /**
         * Splits on '&' and then '='; pieces that do not split into exactly two parts, such as
         * "flag" or "a=b=c", are dropped, and a later duplicate key overwrites an earlier one.
         */
        fun parseQuery(query: String): Map<String, String> {
            val ret = mutableMapOf<String, String>()
            val params = query.split("&")
            for (param in params) {
                val kv = param.split("=")
                if (kv.size == 2) {
                    ret[kv[0]] = kv[1]
                }
            }
            return ret
        }
    }

    /**
     * Joins entries as k=v with '&' and removes the trailing '&'; an empty map gives an empty
     * string.
     */
    fun buildQuery(params: Map<String, String>): String {
        val sb = StringBuilder()
        params.forEach { (k, v) ->
            sb.append("$k=$v&")
        }
        if (sb.lastIndexOf('&') != -1) {
            sb.deleteCharAt(sb.lastIndexOf('&'))
        }
        return sb.toString()
    }

    /**
     * Port and '?' are written only when set or not empty; the path is written as stored, so a
     * path of "/a/b" comes back out unchanged.
     */
    override fun toString(): String {
        val sb = StringBuilder()
        sb.append(scheme)
        sb.append("://")
        sb.append(host)
        sb.append(if (port == null) "" else ":$port")
        path?.let { sb.append(it) }
        if (params.isNotEmpty()) {
            sb.append("?")
            sb.append(buildQuery(params))
        }
        return sb.toString()
    }

    class ParseException(message: String) : Exception(message)
}
