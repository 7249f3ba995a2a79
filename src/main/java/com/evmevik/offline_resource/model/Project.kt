/*
 * Describes one package entry parsed by Gson: full and diff URLs with their MD5 values, an
 * optional Extend, and a priority that orders entries.
 */
package com.evmevik.offline_resource.model

import java.io.Serializable
import com.google.gson.annotations.SerializedName

data class Project(
        var id: String? = "",
        @SerializedName("utime")
        var uTime: Long = 0L,
        var type: Int = 1,
        @SerializedName("sub_type")
        var subType: String? = "",
        var priority: Int = 0,
        @SerializedName("full_url")
        var fullUrl: String? = "",
        @SerializedName("full_md5")
        var fullMD5: String? = "",
        @SerializedName("diff_url")
        var diffUrl: String? = "",
        @SerializedName("diff_md5")
        var diffMD5: String? = "",
        @SerializedName("is_split_pkg")
        var isSplitPkg: Int = 0, //是否为组装包 0 单个包  1 组装包
        var length: Long = 0L,
        var actionType: String? = "",
        var extend: Extend? = null,

        @SerializedName("decrypt_pwd")      //离线包密钥
        var decryptPwd: String? = ""
) : Serializable, Comparable<Project> {

    override fun compareTo(other: Project): Int {
        // The operands are swapped, so sorting runs in descending priority; for priorities 5 and
        // 2, the entry with 5 comes first.
        return other.priority.compareTo(priority)
    }
}
