package com.evmevik.offline_resource

import com.evmevik.offline_resource.listener.LoadSubPackageListener
import com.evmevik.offline_resource.listener.ResourceConfigFetchListener
import com.evmevik.offline_resource.listener.ResourceFetchListener
import com.evmevik.offline_resource.listener.SSRFetchListener
import com.evmevik.offline_resource.model.ResourceInfo

/**
 * 这是离线资源客户端
 */
object OfflineResourceClient {

    /**
     * 获取资源配置。
     * @param forceUpdate 是否强制更新。
     * @param listener 资源配置获取回调函数。
     */
    fun fetchResourceConfig(forceUpdate: Boolean, listener: ResourceConfigFetchListener?) {
        // ensureInitialized throws before anything is delegated, so on an uninitialized client the
        // listener is never called and the exception reaches the caller.
        ensureInitialized()
        OfflineManager.instance.checkAllResourcesConfig(forceUpdate, listener)
    }

    /**
     * 该函数用于检查页面更新。
     * @param loadUrl 要检测更新的url
     */
    fun checkUrl(loadUrl: String) {
        ensureInitialized()
        OfflineManager.instance.refreshUpdateIndex(loadUrl)
    }

    /**
     * 此函数用于查询资源信息。
     * @param key 资源key
     * @param needUpdate 是否需要更新
     * @param timeoutMill 最大的请求时间
     * @param listener 资源下载回调
     */
    fun fetchResource(
        key: String,
        needUpdate: Boolean,
        timeoutMill: Long,
        listener: ResourceFetchListener?
    ) {
        ensureInitialized()
        // Routes to the native-game config check; fetchResourceByKey takes the same arguments but
        // routes to the web-game check instead.
        OfflineManager.instance.checkNativeGameResourceConfig(
            key,
            needUpdate,
            timeoutMill,
            listener
        )
    }

    /**
     * 该函数用于检查是否有SSR项目更新。
     * @param key SSR项目key
     * @param listener SSR项目获取回调
     */
    fun fetchSsr(key: String, listener: SSRFetchListener?) {
        ensureInitialized()
        OfflineManager.instance.configCenter.getSsrProjectsByKey()[key]?.let { OfflineTaskManager.downloadSsrProject(it, listener) }
    }

    /**
     * @param gameId 游戏引擎ID
     */
    fun deleteGame(gameId: String) {
        ensureInitialized()
        OfflineManager.instance.checkWebGameEngine(gameId)
    }

    /**
     * 该函数用于下载或更新资源
     * @param key 资源key
     * @param needUpdate 是否需要更新
     * @param timeoutMill 最大的请求时间
     * @param listener 资源获取回调
     */
    fun fetchResourceByKey(
        key: String,
        needUpdate: Boolean,
        timeoutMill: Long,
        listener: ResourceFetchListener?
    ) {
        ensureInitialized()
        OfflineManager.instance.checkWebGameResourceConfig(
            key,
            needUpdate,
            timeoutMill,
            listener
        )
    }

    /**
     * 该函数用于根据url下载或更新资源
     * @param url 资源url
     * @param needUpdate 是否需要更新
     * @param timeoutMill 最大的请求时间
     * @param listener 资源获取回调
     */
    fun fetchResourceByUrl(
        url: String,
        needUpdate: Boolean = false,
        timeoutMill: Long = 7200L,
        listener: ResourceFetchListener? = null
    ) {
        // With the defaults only url is needed: no forced update, a timeout value of 7200 and no
        // callback.
        ensureInitialized()
        OfflineManager.instance.checkWebResourceConfig(
            url,
            needUpdate,
            timeoutMill,
            listener
        )
    }

    /**
     * 该函数用于删除资源。
     * @param id 资源Id
     */
    fun deleteResource(id: String) {
        // A single ID is wrapped in a one-element list so both delete paths go through
        // deleteResources.
        deleteResources(listOf(id))
    }

    /**
     * 该函数用于批量删除资源。
     * @param ids 资源ID
     */
    fun deleteResources(ids: List<String>) {
        OfflineManager.instance.deleteResources(ids, "0")
    }

    /**
     * Every public entry point except initialize, deleteResource and deleteResources calls this
     * first. It throws IllegalStateException instead of returning false while OfflineManager
     * reports not initialized.
     */
    fun ensureInitialized() {
        if (!OfflineManager.instance.isInitialized()) {
            throw IllegalStateException("must call OfflineResourceClient.init() first")
        }
    }

    /**
     * 获取原⽣资源，返回⾃定义模型 ResourceInfo，
     * @param customId 即页面ID
     * @param relativePath 资源的相对路径
     * @return 若该资源获取成功则返回ResourceInfo，否则返回null
     */
    fun getResource(customId: String, relativePath: String): ResourceInfo? {
        ensureInitialized()
        return OfflineManager.instance.getNativeResourceInfo(customId, relativePath)
    }

    /**
     * 根据url查询并返回一个 [ResourceInfo]。
     * @param url 资源url
     * @return 若该资源获取成功则返回ResourceInfo，否则返回null
     */
    fun findResourceByUrl(url: String): ResourceInfo? {
        ensureInitialized()
        return OfflineManager.instance.getResourceInfo(url)
    }

    /**
     * 获取web资源，返回⾃定义模型 ResourceInfo，
     * @param customId 即页面ID
     * @param relativePath 资源的相对路径
     * @return 若该资源获取成功则返回ResourceInfo，否则返回null
     */
    fun getWebResource(customId: String, relativePath: String): ResourceInfo? {
        ensureInitialized()
        return OfflineManager.instance.getWebResourceInfo(customId, relativePath)
    }

    /**
     * 获取web资源，返回⾃定义模型 ResourceInfo，
     * @param url 外链
     * @param resourceUrl 资源文件的完整路径
     * @return 若该资源获取成功则返回ResourceInfo，否则返回null
     */
    fun getResourceForUrl(url: String, resourceUrl: String): ResourceInfo? {
        ensureInitialized()
        return OfflineManager.instance.getResourceInfoByUrl(url, resourceUrl)
    }

    /**
     * 该函数为SDK的初始化操作。
     * @param offlineParams 请传入初始化参数。
     */
    fun initialize(offlineParams: OfflineParams) {
        // No initialization check here, since this call hands offlineParams to
        // OfflineManager.init. The other entry points throw until OfflineManager reports
        // initialized.
        OfflineManager.instance.init(offlineParams)
    }

    /**
     * Read from OfflineManager on every access, never cached. Checking it first lets callers avoid
     * the exception from ensureInitialized.
     */
    val isInitialized: Boolean
        /**
         * @return 是否初始化
         */
        get() = OfflineManager.instance.isInitialized()

    /**
     * 加载分包资源
     * @param needUpdate 是否需要更新
     * @param mainId 主包ID
     * @param subId 分包ID
     * @param isForce 是否主动调用
     * @param listener 加载分包回调
     */
    fun loadSubPackage(
        needUpdate: Boolean,
        mainId: String,
        subId: String,
        isForce: Boolean,
        listener: LoadSubPackageListener?
    ) {
        ensureInitialized()
        OfflineManager.instance.checkResourcePair(
            needUpdate,
            mainId,
            subId,
            isForce,
            listener
        )
    }

    /**
     * 更新资源
     * @param preUpdate 是否需要预更新
     * @param customId 页面ID
     * @param timestamp 时间戳
     * @param needLoadSub 是否需要加载分包资源
     */
    fun refreshResource(
        preUpdate: Boolean,
        customId: String,
        timestamp: String,
        needLoadSub: Boolean
    ) {
        ensureInitialized()
        // The timestamp is forwarded as the caller's string, without parsing or validation at this
        // level.
        OfflineManager.instance.recordTimestamp(
            preUpdate,
            customId,
            timestamp,
            needLoadSub
        )
    }

    /**
     * 移除原生资源下载回调
     * @param key 原生资源key
     * @param listener 原生资源下载回调接口
     */
    fun downloadResource(key: String, listener: ResourceFetchListener?) {
        // Delegates to removeNativeListener for key, so it detaches listener as the KDoc says. No
        // fetch parameters are passed.
        ensureInitialized()
        OfflineManager.instance.addNativeListener(key, listener)
    }

    /**
     * 移除Web资源下载回调
     * @param key H5资源短链key值
     * @param listener H5资源下载回调接口
     */
    fun cancelResource(key: String, listener: ResourceFetchListener?) {
        // Web counterpart of downloadResource: detaches listener for key through
        // removeWebListener.
        ensureInitialized()
        OfflineManager.instance.addWebListener(key, listener)
    }
}
