/*
 * Associates OkHttp calls with a backup-host record; weak keys let entries vanish once a call is
 * unreferenced, and both accessors lock the object since WeakHashMap is unsynchronized.
 */
package com.evmevik.nettier.okhttp.dns.mapper

import java.util.WeakHashMap
import okhttp3.Call

/**
 * callv到备份域名列表的映射
 */
object BackupCallCache {
    private val callCaches: WeakHashMap<Call, Cache?> = WeakHashMap<Call, Cache?>()

    fun getCache(call: Call): Cache? {
        synchronized(this) {
            return callCaches.get(call)
        }
    }

    fun  putCache(call: Call, cache: Cache) {
        synchronized(this) {
            callCaches.put(call, cache)
        }
    }

    data class Cache(val originalHost: String, val regex: String, val mapStr: String)
}
