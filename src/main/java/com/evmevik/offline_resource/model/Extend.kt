/*
 * Holds per-package extension settings that Gson maps from snake_case JSON keys. Most options are
 * Int flags, where 0 means off or none.
 */
package com.evmevik.offline_resource.model

import java.io.Serializable
import com.google.gson.annotations.SerializedName

/**
 * Serializable so it can travel inside a serialized Project. The webMatchRule value picks full
 * (0), contains (1) or regex (2) matching.
 */
data class Extend(
        var web: String? = "",
        @SerializedName("custom_id")
        var customId: String? = "",     //自定义id
        @SerializedName("is_auto")
        var isAuto: Int = 0,    //是否自动更新
        @SerializedName("no_unzip")
        var noUnzip: Int = 0,   //是否不进行解压
        @SerializedName("web_match_rule")
        var webMatchRule: Int = 0,    //0: 表示 全匹配 1: 表示 包含匹配，2: 表示 正则匹配
        @SerializedName("update_index")
        var updateIndex: Int = 0,   //是否更新容器白名单index.html   0: 不更新 1: 更新
        @SerializedName("is_sub")
        var isSubPackage: Int = 0,  //是否为子包
        @SerializedName("sub_list")
        var subList: List<String>? = null, //子包数据
        @SerializedName("is_redirect")
        var isRedirect: Int = 0 //是否重定向
) : Serializable {
}
