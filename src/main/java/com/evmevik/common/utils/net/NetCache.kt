package com.evmevik.common.utils.net

import java.io.Serializable

/**
 * networkType starts as the constructor type but can be changed later, and isExpired reads the
 * current value while the age still counts from creation.
 */
class NetCache(val type: String) : Serializable {
    var networkType: String = type
    private val createTime: Long = System.currentTimeMillis()

    // Entries without a known network expire after 30 s, all others after 5 min
    fun isExpired(): Boolean {
        return if (networkType == "no_net" || networkType == "unknown") {
            System.currentTimeMillis() - createTime >= 30000
        } else {
            System.currentTimeMillis() - createTime >= 300000
        }
    }
}
