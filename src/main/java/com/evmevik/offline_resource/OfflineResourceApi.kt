/*
 * Thin facade over OfflineManager: each public method forwards its arguments unchanged to one
 * OfflineManager call and returns that call's result, if any. Most methods first call ensureInit,
 * so they throw until initialize has run. The exceptions are initialize, the isInitialized
 * property and the two delete methods, which reach OfflineManager without that guard. Callers
 * should therefore call initialize once before using the check, get and listener methods.
 */
package com.evmevik.offline_resource

import com.evmevik.offline_resource.model.ResourceInfo
import com.evmevik.offline_resource.listener.ResourceFetchListener
import com.evmevik.offline_resource.listener.ResourceConfigFetchListener
import com.evmevik.offline_resource.listener.LoadSubPackageListener

object OfflineResourceApi {
    fun checkConfig(write: Boolean, callback: ResourceConfigFetchListener?) {
        ensureInit()
        OfflineManager.checkAllResourcesConfig(write, callback)
    }

    fun cleanResource(loadUrl: String) {
        ensureInit()
        OfflineManager.refreshUpdateIndex(loadUrl)
    }

    /**
     * Kotlin's check throws IllegalStateException with this message whenever
     * OfflineManager.isInitialized() returns false. No state is read or changed here beyond that
     * query.
     */
    fun ensureInit() {
        check(OfflineManager.isInitialized()) { "must call OfflineResourceClient.init() first" }
    }

    fun checkNativeConfig(key: String, isUrl: Boolean, priority: Long, listener: ResourceFetchListener?) {
        ensureInit()
        OfflineManager.checkNativeGameResourceConfig(key, isUrl, priority, listener)
    }

    fun checkWebGameEngine(gameId: String) {
        ensureInit()
        OfflineManager.checkWebGameEngine(gameId)
    }

    fun checkResourcesConfig(key: String, isUrl: Boolean, priority: Long, listener: ResourceFetchListener?) {
        ensureInit()
        OfflineManager.checkWebGameResourceConfig(key, isUrl, priority, listener)
    }

    /**
     * With the defaults, checkResConfig(url) forwards isUrl = false, priority = 7200 and a null
     * listener to checkWebResourceConfig.
     */
    fun checkResConfig(url: String, isUrl: Boolean = false, priority: Long = 7200, listener: ResourceFetchListener? = null) {
        ensureInit()
        OfflineManager.checkWebResourceConfig(url, isUrl, priority, listener)
    }

    fun deleteResource(id: String) {
        // Wraps the single id in a one-element list, so both delete paths end in the same
        // OfflineManager.deleteResources call.
        deleteResources(listOf(id))
    }

    fun deleteResources(ids: List<String>) {
        // This method skips ensureInit and passes the literal "0" as the second argument on every
        // call, whatever ids are given.
        OfflineManager.deleteResources(ids, "0")
    }

    fun getNativeResource(customId: String, relativePath: String): ResourceInfo? {
        ensureInit()
        return OfflineManager.getNativeResourceInfo(customId, relativePath)
    }

    fun getResource(url: String): ResourceInfo? {
        ensureInit()
        return OfflineManager.getResourceInfo(url)
    }

    fun getResourceByUrl(url: String, resourceUrl: String): ResourceInfo? {
        ensureInit()
        return OfflineManager.getResourceInfoByUrl(url, resourceUrl)
    }

    fun getWebResource(customId: String, relativePath: String): ResourceInfo? {
        ensureInit()
        return OfflineManager.getWebResourceInfo(customId, relativePath)
    }

    fun initialize(offlineParams: OfflineParams) {
        // This is the only method here that makes ensureInit pass afterwards. It does no guard of
        // its own.
        OfflineManager.init(offlineParams)
    }

    val isInitialized: Boolean
        get() = OfflineManager.isInitialized()

    fun listenResourcePair(write: Boolean, mainId: String, subId: String, onlyLoad: Boolean, task: LoadSubPackageListener?) {
        ensureInit()
        OfflineManager.checkResourcePair(write, mainId, subId, onlyLoad, task)
    }

    fun onCheckTimestamp(write: Boolean, customId: String, timestamp: String, callback: Boolean) {
        ensureInit()
        OfflineManager.recordTimestamp(write, customId, timestamp, callback)
    }

    fun onNativeLoad(key: String, callback: ResourceFetchListener?) {
        ensureInit()
        OfflineManager.addNativeListener(key, callback)
    }

    fun onWebLoad(key: String, callback: ResourceFetchListener?) {
        ensureInit()
        OfflineManager.addWebListener(key, callback)
    }
}
