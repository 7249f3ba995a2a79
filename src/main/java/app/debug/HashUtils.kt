/*
 * Pulls parts out of URL strings via android.net.Uri, dropping the query first.
 */
package app.debug

import android.net.Uri

internal fun String.getSuffix(): String {
        try {
            val withoutParams = Uri.parse(this).buildUpon().clearQuery().toString()
            val uri = Uri.parse(withoutParams)
            val path = uri.path
            return if (null != path && 0 <= path.indexOf('.'))
                path.substring(path.indexOf('.'))
            else
                ""
        } catch (e: Exception) {
            return ""
        }
    }

// 去掉查询参数及末尾的 "/"
internal fun String.getUrlWithoutParams(): String {
        var url = Uri.parse(this).buildUpon().clearQuery().toString()
        if (url.endsWith("/")) {
            url = url.substring(0, url.lastIndex)
        }
        return url
    }
