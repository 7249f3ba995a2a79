/*
 * Drops the query from URL strings, either returning the whole URL or pulling the extension from
 * its last path segment.
 */
package com.evmevik.offline_resource.ext

import android.net.Uri

fun String.getSuffix(): String {
    // Any parse failure, empty path or dot-free file name yields an empty string.
    return try {
        val uri = Uri.parse(this)
        val newUri = uri.buildUpon().clearQuery().build()
        val urNoParam = newUri.toString()
        val urlUri = Uri.parse(urNoParam)
        val fileName = urlUri.path
        if (!fileName.isNullOrEmpty()) {
            val baseName = fileName.substringAfterLast('/')
            // The first dot is used, so "a.tar.gz" gives ".tar.gz", dot included.
            val suffixIndex = baseName.indexOf('.')
            if (suffixIndex != -1) {
                baseName.substring(suffixIndex)
            } else {
                ""
            }
        } else {
            ""
        }
    } catch (e: Exception) {
        ""
    }
}

fun String.getUrlWithoutParams(): String {
    val uri = Uri.parse(this)
    val newUri = uri.buildUpon().clearQuery().build()
    var urlNoParam = newUri.toString()
    if (urlNoParam.endsWith("/")) {
        urlNoParam = urlNoParam.substring(0, urlNoParam.lastIndex)
    }
    return urlNoParam
}
