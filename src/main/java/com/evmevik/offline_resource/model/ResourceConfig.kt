/*
 * Top-level JSON config: the delete entries and the Project entries, either of which may be null.
 */
package com.evmevik.offline_resource.model

import java.io.Serializable
import com.google.gson.annotations.SerializedName

data class ResourceConfig(
        @SerializedName("deletes")
        var deletes: List<String>? = null,
        @SerializedName("projects")
        var projects: MutableList<Project>? = null
) : Serializable
