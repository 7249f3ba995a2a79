package com.evmevik.frame.network.model

import k6.c_2
import java.io.Serializable

/**
 * Serialized field names come from the c_2 annotations; size and page carry no annotation and keep
 * their Kotlin names.
 */
open class PackList<T> : Serializable {
    @c_2("total_num")
    var totalNum = 0

    @c_2("has_more")
    var hasMore = 0

    @c_2("has_next")
    var hasNext = 0

    /**
     * Defaults to a page size of 20 when the response does not set it.
     */
    var size = 20
    var page = 0

    @c_2("last_id")
    var lastId = ""

    var list: List<T>? = null
}
