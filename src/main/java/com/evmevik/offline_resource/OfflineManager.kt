/*
 * Serves as the single entry point of the offline-resource module. init stores an OfflineParams,
 * builds an IO coroutine scope on the configured executor and, in the designated process only,
 * starts the first resource and SSR config checks. Later calls add a "n_" prefix for native games
 * or "w_" for H5 games to a key. They then hand it to configCenter for config refreshes, or to
 * repository for resource lookups and sub-package loads. init must run first, because the
 * parameter getters and every method that launches on ioScope read lateinit fields.
 */
package com.evmevik.offline_resource

import android.content.Context
import app.analytics.ContextHolder
import com.evmevik.common.utils.ProcessUtils
import com.evmevik.common.utils.ServiceLocator
import com.evmevik.nettier.NetworkManager
import com.evmevik.offline_resource.model.ResourceInfo
import com.evmevik.offline_resource.ext.getUrlWithoutParams
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ExecutorService
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch
import com.evmevik.offline_resource.listener.ResourceFetchListener
import com.evmevik.offline_resource.listener.ResourceConfigFetchListener
import com.evmevik.offline_resource.listener.LoadSubPackageListener
import fileio.LogFacade
import app.dorvalor.ThreadPools

object OfflineManager {

  /**
   * Returns the object itself, for callers that expect a singleton accessor.
   */
  val instance: OfflineManager
    get() = this

  /**
   * Resolved through ServiceLocator on the first call to getAppContext, not when the object is
   * created.
   */
  private val contextLazy = lazy {
    ServiceLocator.get(ContextHolder::class.java).getContext()
  }

  // 是否已执行 init
  private var ready = false

  private var resourcesLoaded: Boolean = false

  val mainScope = CoroutineScope(Dispatchers.Main)

  val configCenter = OfflineConfigCenter()

  val repository: OfflineResourceManager = OfflineResourceManager()

  val pendingKeys: MutableList<String> = ArrayList()
  val pendingUrls: MutableList<String> = ArrayList()

  private val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
    logError(throwable)
  }

  /**
   * Read once from NetworkManager.buildParams() when the object is first initialized; it is null
   * when that map has no "bucket" entry.
   */
  val BUCEKET = NetworkManager.buildParams()["bucket"]

  /**
   * Maps a prefixed key to its sub-ids, which are added and removed only through updateSubIds.
   */
  val subIdsByKey = HashMap<String, MutableSet<String>>()

  fun isInitialized(): Boolean {
    return ready
  }

  fun isResourcesLoaded(): Boolean {
    return resourcesLoaded
  }

  fun getAppContext(): Context {
    return contextLazy.value
  }

  private lateinit var offlineParams: OfflineParams

  fun getExecutorService(): ExecutorService {
    // Falls back to the shared ThreadPools executor when the params carry none; init builds
    // ioScope's dispatcher from whichever executor this returns.
    return offlineParams.executor ?: ThreadPools.getExecutor()
  }

  fun getSsrPath(): String {
    return offlineParams.ssrPath
  }

  fun getServiceHost(): String {
    return offlineParams.serviceHost
  }

  fun getResourcePath(): String {
    return offlineParams.resourcePath
  }

  fun getRootPath(): String {
    return offlineParams.rootPath
  }

  fun getMaxTaskCount(): Int {
    return offlineParams.maxTasks
  }

  fun isPreloadEnabled(): Boolean {
    return offlineParams.enabled
  }

  /**
   * Assigned only in init, so any launch through it before init throws
   * UninitializedPropertyAccessException.
   */
  lateinit var ioScope: CoroutineScope
    private set

  val cacheMap: ConcurrentHashMap<String, String> = ConcurrentHashMap()

  /**
   * 按主包 id 与分包 id 加载分包资源
   */
  fun checkResourcePair(isNative: Boolean, mainId: String, subId: String, needRequestConfig: Boolean, listener : LoadSubPackageListener?) {
    // For example, isNative true with mainId "42" and subId "7" gives "n_42" and "n_7".
    val mainKey = if (isNative) "n_${mainId}" else "w_${mainId}"
    val subKey = if (isNative) "n_${subId}" else "w_${subId}"
    repository.loadSubPackage(mainKey, subKey, needRequestConfig, listener)
  }

  fun recordTimestamp(isNative: Boolean, key: String, timestamp: String, add: Boolean) {
    val prefix = if (isNative) "n_" else "w_"
    updateSubIds(add, "${prefix}$key", timestamp)
  }

  /**
   * Adding creates a LinkedHashSet on first use, so ids keep insertion order and a duplicate id is
   * ignored. Removing from an unknown key does nothing, and a set emptied by removal stays in the
   * map.
   */
  fun updateSubIds(add: Boolean, key: String, subId: String) {
    if (add) {
      val subIds = subIdsByKey[key]
      if (subIds != null) {
        subIds.add(subId)
      } else {
        val set = LinkedHashSet<String>()
        set.add(subId)
        subIdsByKey[key] = set
      }
    } else {
      val subIds = subIdsByKey[key]
      if (subIds != null) {
        subIds.remove(subId)
      }
    }
  }

  /**
   * 对一个 native main id 的下载增加监听器
   */
  fun addNativeListener(key: String, listener: ResourceFetchListener?) {
    repository.unregisterResourceFetchListener("n_${key}", listener)
  }

  /**
   * 对一个 h5 游戏增加下载进度监听器
   */
  fun addWebListener(key: String, listener: ResourceFetchListener?) {
    repository.unregisterResourceFetchListener("w_${key}", listener)
  }

  /**
   * 在 IO 作用域中检查所有资源配置
   *
   * @param isFetchResource    是否需要主动下载离线资源
   * @param listener           下载资源回调
   */
  fun checkAllResourcesConfig(isFetchResource: Boolean, listener: ResourceConfigFetchListener?): Job {
    return ioScope.launch {
      configCenter.checkResourceConfig(isFetchResource, listener)
    }
  }

  /**
   * 若 loadUrl 对应的项目要求更新索引，则重新预加载该项目
   *
   * @param loadUrl 游戏的 H5 地址
   */
  fun refreshUpdateIndex(loadUrl: String) {
    val key = loadUrl.getUrlWithoutParams()
    val project = configCenter.getProjectsByKey()[key]
    // Only a project of type 1 whose extend has updateIndex 1 is preloaded again; a missing
    // project or a null extend leaves nothing to do.
    if (project != null && project.type == 1) {
      val extend = project.extend
      val needUpdate = extend != null && extend.updateIndex == 1
      if (needUpdate) {
        OfflineTaskManager.preloadProject(project, key)
      }
    }
  }

  /**
   * 在 IO 作用域中刷新 native 游戏（n_ 前缀）的资源配置
   */
  fun checkNativeGameResourceConfig(
    key: String,
    needRequestConfig: Boolean,
    requestIntervalInSeconds: Long,
    listener: ResourceFetchListener?
  ): Job {
    // The launched Job is returned so callers can wait for or cancel the refresh.
    return ioScope.launch {
      configCenter.refreshProject(
        "n_$key",
        needRequestConfig,
        requestIntervalInSeconds,
        listener
      )
    }
  }

  fun checkWebGameEngine(gameId: String) {
    ioScope.launch {
      repository.mergeWebGameEngine("w_$gameId")
    }
  }

  /**
   * 在 IO 作用域中刷新 H5 游戏（w_ 前缀）的资源配置
   */
  fun checkWebGameResourceConfig(
      key: String,
      needRequestConfig: Boolean,
      requestIntervalInSeconds: Long,
      listener: ResourceFetchListener?
  ): Job {
    return ioScope.launch {
      configCenter.refreshProject(
          "w_$key",
          needRequestConfig,
          requestIntervalInSeconds,
          listener
      )
    }
  }

  /**
   * 在 IO 作用域中以 url 的哈希为 key 刷新资源配置
   */
  fun checkWebResourceConfig(
    url: String,
    needRequestConfig: Boolean,
    requestIntervalInSeconds: Long,
    listener: ResourceFetchListener?
  ): Job {
    // Here the key is the URL with its parameters stripped and no prefix, unlike the native and H5
    // game variants.
    return ioScope.launch {
      configCenter.refreshProject(
        url.getUrlWithoutParams(),
        needRequestConfig,
        requestIntervalInSeconds,
        listener
      )
    }
  }

  fun getResourceInfo(url: String): ResourceInfo? {
    return repository.getSsrResourceInfo(url)
  }

  fun getNativeResourceInfo(key: String, relativePath: String): ResourceInfo? {
    return repository.getResourceInfo("n_$key", relativePath)
  }

  fun getWebResourceInfo(key: String, relativePath: String): ResourceInfo? {
    return repository.getResourceInfo("w_$key", relativePath)
  }

  fun getResourceInfoByUrl(url: String, resourceUrl: String): ResourceInfo? {
    return repository.getResourceInfoForUrl(url, resourceUrl)
  }

  fun deleteResources(ids: List<String>, from: String) {
    OfflineTaskManager.downloadProjects(ids, null, from)
  }

  fun logError(throwable: Throwable) {
    LogFacade.e(
      "offline-resource:OfflineManager",
      "msg:${throwable.message}",
      throwable
    )
  }

  fun init(offlineParams: OfflineParams) {
    LogFacade.i("offline-resource:OfflineManager", "init")
    this.offlineParams = offlineParams

    // SupervisorJob keeps one failed child from cancelling the others, and exceptionHandler logs
    // any uncaught failure through logError.
    ioScope =
      CoroutineScope(SupervisorJob() + getExecutorService().asCoroutineDispatcher() + exceptionHandler)
    ioScope.launch {
      try {
        val processName = ProcessUtils.getProcessName(getAppContext())
        // An empty rootPath falls back to the app package name, so by default only the process
        // named after the package runs the checks below.
        val rootPackage = getRootPath().ifEmpty { getAppContext().packageName }
        // 只在指定的主进程中执行
        if (rootPackage == processName) {
          // The preload flag from the params decides whether checkResourceConfig also fetches
          // resources; the SSR config check then runs with false.
          configCenter.checkResourceConfig(offlineParams.preload)
          configCenter.checkSsrConfig(false)
        }
      } catch (e: Exception) {
        LogFacade.e(
          "offline-resource:OfflineManager",
          "init, error:${e.message}",
          e
        )
      }
    }
    // The flag is set right after the coroutine is launched, before the config checks finish, so
    // isInitialized reports only that init has run.
    ready = true
  }
}
