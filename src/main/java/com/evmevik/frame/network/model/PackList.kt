package com.evmevik.frame.network.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Serialized field names come from the SerializedName annotations; size and page carry no annotation and keep
 * their Kotlin names.
 */
open class PackList<T> : Serializable {
    @SerializedName("total_num")
    var totalNum = 0

    @SerializedName("has_more")
    var hasMore = 0

    @SerializedName("has_next")
    var hasNext = 0

    /**
     * Defaults to a page size of 20 when the response does not set it.
     */
    var size = 20
    var page = 0

    @SerializedName("last_id")
    var lastId = ""

    var list: List<T>? = null
}
