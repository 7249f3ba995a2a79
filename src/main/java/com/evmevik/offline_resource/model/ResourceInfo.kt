package com.evmevik.offline_resource.model

/**
 * 资源
 */
data class ResourceInfo(
    var id: String,
    var uTimes: Long,
    var md5: String,
    var url: String,
    var cacheStatus: CacheStatus,
    var type: Int,
    // 本地资源缓存文件路径
    var filePath: String,
    var web: String = "",
    var webMatchRule: Int = 0,
    var isRedirect: Int = 0, // 是否直接跳转
    var subtype: String? = ""
)
