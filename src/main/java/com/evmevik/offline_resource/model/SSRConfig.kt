/*
 * Holds an SSR config's deletions and projects; the extension properties derive cache file names
 * and backtick-joined id/uTime keys from projects.
 */
package com.evmevik.offline_resource.model

import java.io.Serializable

/**
 * SSRProject 是 projects 列表中的数据类型
 */
data class SSRConfig(
    var deletes: List<String>? = null,
    var projects: MutableList<SSRProject>? = null
) : Serializable

/**
 * Id "a" with uTime 5 gives "a_5.html"; a null id gives an empty string.
 */
val SSRProject.fileName: String
    get() = id?.let { it + "_" + uTime + ".html" } ?: ""

val SSRProject.uTimes: String
    get() = id?.let { "$it`$uTime" } ?: ""

val SSRConfig.uTimes: String
    get() = StringBuilder().apply {
        projects?.forEach {
            // Commas go only between entries, so projects a/1 and b/2 give "a`1,b`2".
            if (isNotEmpty()) {
                append(",")
            }
            append(it.id)
            append("`")
            append(it.uTime)
        }
    }.toString()
