/*
 * Holds HTTP headers in a TreeMap ordered case-insensitively, so lookups such as "range" and
 * "Range" reach the same entry.
 */
package com.evmevik.downloader.http

import java.util.TreeMap

class Headers {
    private val headers: MutableMap<String, String?> = TreeMap(String.CASE_INSENSITIVE_ORDER)
    fun hasHeader(name: String?): Boolean {
        return headers.containsKey(name)
    }

    fun getHeader(name: String?): String? {
        return headers[name]
    }

    fun getHeaderNames(): Set<String> {
        return headers.keys
    }

    /**
     * Null values are stored, so hasHeader can be true while getHeader returns null.
     */
    fun setHeader(header: String, value: String?) {
        headers[header] = value
    }

    override fun toString(): String {
        return headers.toString()
    }
}
