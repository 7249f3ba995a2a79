package com.evmevik.offline_resource.model

import java.io.Serializable
import com.google.gson.annotations.SerializedName

/**
 * One project entry of an SSR config; Gson maps the JSON keys utime and common_param onto these
 * fields.
 */
data class SSRProject(
    var id: String? = "",
    @SerializedName("utime")
    var uTime: Long = 0L,
    var web: String? = "",
    @SerializedName("common_param")
    var commonParam: List<String>? = null,
) : Serializable
