/*
 * Persists offline-resource state in a multi-process MMKV store: a config request time and a
 * migration record per caller key, one global clear time, and a local and a pending slot for each
 * of resource config and SSR config. Objects are stored with put and read back as strings parsed
 * by GsonUtils, so a missing key gives null, while a missing time gives 0.
 */
package com.evmevik.offline_resource.mmkv

import com.evmevik.common.utils.BaseMMKV
import com.evmevik.common.utils.GsonUtils
import com.evmevik.offline_resource.model.MigrateInfo
import com.evmevik.offline_resource.model.ResourceConfig
import com.evmevik.offline_resource.model.SSRConfig

/** @description Offline资源配置KV管理类 */
object OfflineKV : BaseMMKV() {
    /**
     * Store identifier; changing it points every getter at a different store that holds none of
     * the saved values.
     */
    override val mmkvId: String = "offline_kv"

    /**
     * Requests multi-process access for this store.
     */
    override val isMultiProcess: Boolean = true

    /** 获取上次请求配置更新时间 */
    fun getLastRequestConfigTime(key: String): Long {
        // The caller's key is appended, so "res" gives last_request_config_time_res and each key
        // keeps its own time.
        val fullKey = String.format("last_request_config_time_%s", key)
        // Returns 0 when no time has been stored yet.
        return decodeLong(fullKey, 0L)
    }

    /** 设置上次请求配置更新时间 */
    fun setLastRequestConfigTime(key: String, seconds: Long) {
        val fullKey = String.format("last_request_config_time_%s", key)
        put(fullKey, seconds)
    }

    /** 获取记录的迁移信息 */
    fun getMigrateInfo(key: String): MigrateInfo? {
        val fullKey = String.format("migrate_info_%s", key)
        val json = getString(fullKey)
        // An absent key gives null rather than a default object.
        return json?.let { GsonUtils.fromJson(it, MigrateInfo::class.java) }
    }

    /** 设置记录的迁移信息 */
    fun setMigrateInfo(key: String, info: MigrateInfo) {
        val fullKey = String.format("migrate_info_%s", key)
        put(fullKey, info)
    }

    /**
     * 获取上次清除的时间
     */
    fun getLastClearTime(): Long {
        // Returns 0 when no clear time has been stored.
        return decodeLong("last_clear_time", 0L)
    }

    /**
     * 设置上次清除的时间
     */
    fun setLastClearTime(time: Long) {
        put("last_clear_time", time)
    }

    /** 保存本地资源配置 */
    fun setLocalResourceConfig(config: ResourceConfig) {
        put("local_resource_config", config)
    }

    /**获取本地资源配置*/
    fun getLocalResourceConfig(): ResourceConfig? {
        val localResourceConfig = getString("local_resource_config")
        return localResourceConfig?.let { GsonUtils.fromJson(it, ResourceConfig::class.java) }
    }

    /** 保存本地SSR配置 */
    fun setLocalResourceSsrConfig(config: SSRConfig) {
        put("local_resource_ssr_config", config)
    }

    /**获取本地SSR配置*/
    fun getLocalResourceSsrConfig(): SSRConfig? {
        val localResourceConfig = getString("local_resource_ssr_config")
        return localResourceConfig?.let { GsonUtils.fromJson(it, SSRConfig::class.java) }
    }

    /** 保存待处理的配置 */
    fun setPendingHandleConfig(config: ResourceConfig) {
        // Uses a key separate from the local config, so a pending config can be held without
        // overwriting the local one.
        put("pending_handle_config", config)
    }

    /**获取待处理的配置*/
    fun getPendingHandleConfig(): ResourceConfig? {
        val pendingHandleConfig = getString("pending_handle_config")
        return pendingHandleConfig?.let { GsonUtils.fromJson(it, ResourceConfig::class.java) }
    }

    /** 保存待处理的SSR配置 */
    fun setPendingHandleSsrConfig(config: SSRConfig) {
        put("pending_handle_ssr_config", config)
    }

    /**获取待处理的SSR配置*/
    fun getPendingHandleSsrConfig(): SSRConfig? {
        val pendingHandleConfig = getString("pending_handle_ssr_config")
        return pendingHandleConfig?.let { GsonUtils.fromJson(it, SSRConfig::class.java) }
    }
}
