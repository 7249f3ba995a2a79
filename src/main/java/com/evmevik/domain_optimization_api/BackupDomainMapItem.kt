/*
 * Gson-mapped settings for one domain group: enable and isApi flags, filters, priority, tag,
 * excluded targets and its ordered domain list.
 */
package com.evmevik.domain_optimization_api

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class BackupDomainMapItem : Serializable {
    /**
     * Only the value 1 enables; 0, the default, and any other number mean disabled.
     */
    val isEnable: Boolean get() = enable == 1

    val isApiEnabled: Boolean get() = isApi == 1

    @SerializedName("enable")
    var enable = 0

    @SerializedName("versionFilter")
    var versionFilter: String = ""

    @SerializedName("couFilter")
    var couFilter: String = ""

    @SerializedName("priority")
    var priority: Int = 0

    @SerializedName("isApi")
    var isApi = 0

    @SerializedName("domainGroupTag")
    var domainGroupTag: String = ""

    /**
     * Read from the "domains" key; null makes processData skip this group.
     */
    @SerializedName("domains")
    var list: List<BackupDomainListItem>? = null

    @SerializedName("excludeTarget")
    var excludeTarget: MutableList<String>? = null

    override fun toString(): String {
        return "{enable:$isEnable, priority:$priority, versionFilter=$versionFilter, couFilter=$couFilter, isApi=$isApiEnabled, domainGroupTag=$domainGroupTag, excludeTarget=$excludeTarget -> $list}"
    }
}
