/*
 * Extension helpers that build backtick-joined id keys and tell a main split package apart.
 */
@file:JvmName("ResourceConfigKt")

package com.evmevik.offline_resource.model

//获取所有更新包的UTime + md5
fun ResourceConfig.getResourceUTimes(): String {
    // A comma is added only before entries after the first, giving "a`1`m,b`2`n"; null projects
    // yields "".
    with(StringBuilder()) {
        projects?.forEach {
            if (isNotEmpty()) {
                append(",")
            }
            append("${it.id}`${it.uTime}`${it.fullMD5}")
        }
        return toString()
    }
}

/**
 * 获取id+utime
 */
fun Project.getUTime(): String {
    // A null id yields "".
    return if (id != null) {
        "${id}`${uTime}"
    } else ""
}

/**
 * 判断是否是主包：组装包且不是子包
 */
fun Project.isMainPackage(): Boolean {
    // The return inside apply exits the whole function, so the result is true only when isSplitPkg
    // is 1, extend is present and isSubPackage is 0.
    if (isSplitPkg == 1)
        extend?.apply {
            if (isSubPackage == 0) return true
        }
    return false
}
