package com.evmevik.offline_resource.model

import java.io.Serializable
import k6.c_2

/**
 * Every field has a default, so an instance needs no arguments.
 */
data class SSRProject(
    var id: String? = "",
    @c_2("utime")
    var uTime: Long = 0L,
    var web: String? = "",
    @c_2("common_param")
    var commonParam: List<String>? = null,
) : Serializable
