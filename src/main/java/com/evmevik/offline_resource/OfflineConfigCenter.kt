/*
 * Keeps a local and a remote (pending) configuration for offline resource projects and for SSR
 * projects. Each is cached in memory after its first read from OfflineResourceStore and is guarded
 * by its own ReentrantLock. Local configs are indexed into key-to-project maps, which
 * getProjectsByKey and getSsrProjectsByKey fill on demand and which the save methods rebuild.
 * Remote configs come in through updateResourceConfig or checkSSRConfigDiff and are stored as
 * pending. checkResourceConfig, checkSsrConfig and refreshProject then read them and hand matching
 * projects to OfflineTaskManager. Removal methods edit a project list in place and then persist
 * the whole config again.
 */
package com.evmevik.offline_resource

import com.evmevik.offline_resource.model.Project
import com.evmevik.offline_resource.model.ResourceConfig
import com.evmevik.offline_resource.model.SSRConfig
import com.evmevik.offline_resource.model.SSRProject
import fileio.LogFacade
import com.evmevik.offline_resource.ext.getUrlWithoutParams
import com.evmevik.offline_resource.listener.ResourceFetchListener
import com.evmevik.offline_resource.listener.ResourceConfigFetchListener
import com.evmevik.offline_resource.listener.SSRConfigFetchListener
import offline.OfflineResourceStore
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

/**
 * 处理资源的下载数据
 */
class OfflineConfigCenter {

    /**
     * 资源配置
     */
    private var resourceConfig: ResourceConfig? = null
    /**
     * Local SSR config, null until loadSsrConfig or saveSsrConfig sets it.
     */
    private var ssrConfig: SSRConfig? = null

    /**
     * 远端资源配置
     */
    private var remoteResourceConfig: ResourceConfig? = null
    /**
     * Pending SSR config cache, filled lazily by getRemoteSSRConfig and replaced by
     * saveRemoteSsrConfig.
     */
    private var remoteSSRConfig: SSRConfig? = null

    /**
     * These locks are reentrant, so a method holding one can call another that takes the same
     * lock, as removeResourceProject does through loadResourceConfig and saveResourceConfig; a
     * non-reentrant lock would deadlock there.
     */
    val resourceLock = ReentrantLock()
    val ssrLock = ReentrantLock()
    private val remoteResourceLock = ReentrantLock()
    private val remoteSSRLock = ReentrantLock()

    /**
     * Maps a project's getUrlWithoutParams key of extend.web and its customId to the project, so
     * one project can appear under two keys; only indexProjects writes it.
     */
    private var projectsByKey = ConcurrentHashMap<String, Project>()
    /**
     * Maps the getUrlWithoutParams key of an SSR project's web to the project; projects whose web
     * is null are not indexed.
     */
    private var ssrProjectsByKey = ConcurrentHashMap<String, SSRProject>()

    /**
     * 获取远端资源配置
     */
    fun getRemoteResourceConfig() = remoteResourceLock.withLock {
        // The store is read only while the cache is null, so a null result is retried on the next
        // call, while a non-null one is kept until saveRemoteResourceConfig replaces it.
        if (remoteResourceConfig == null) {
            remoteResourceConfig = OfflineResourceStore.getPendingResourceConfig()
        }
        remoteResourceConfig
    }

    /**
     * 获取远端SSR配置
     */
    fun getRemoteSSRConfig() = remoteSSRLock.withLock {
        if (remoteSSRConfig == null) {
            remoteSSRConfig = OfflineResourceStore.getPendingSsrConfig()
        }
        remoteSSRConfig
    }

    /**
     * 加载本地资源配置
     */
    fun loadResourceConfig() = resourceLock.withLock {
        if (resourceConfig == null) {
            // The index is built only on this first load; later calls return the cached config
            // without reindexing.
            resourceConfig = OfflineResourceStore.localResourceConfig
            resourceConfig?.projects?.let { indexProjects(it) }
        }
        resourceConfig
    }

    /**
     * 加载本地SSR配置
     */
    fun loadSsrConfig() = ssrLock.withLock {
        if (ssrConfig == null) {
            ssrConfig = OfflineResourceStore.localSsrConfig
            // Cleared first so that keys from an earlier config do not remain.
            ssrProjectsByKey.clear()
            ssrConfig?.projects?.forEach { project ->
                project.web?.getUrlWithoutParams()?.also {
                    ssrProjectsByKey[it] = project
                }
            }
        }
        ssrConfig
    }

    /**
     * 项目配置表
     */
    fun getProjectsByKey(): Map<String, Project> = projectsByKey.apply {
        // An empty map triggers a load; if the config has no indexable project the map stays empty
        // and every later call repeats this check.
        if (isEmpty()) loadResourceConfig()
    }

    /**
     * 项目配置表
     */
    fun getSsrProjectsByKey(): Map<String, SSRProject> = ssrProjectsByKey.apply {
        if (isEmpty()) loadSsrConfig()
    }

    /**
     * 找到项目
     */
    fun findProject(id: String): Project? {
        // Returns the first project, in list order, whose id or customId equals the given id, or
        // null when there is no config or no match.
        OfflineManager.configCenter.loadResourceConfig()?.projects?.forEach { project ->
            if (project.id == id || project.extend?.customId == id) return project
        }
        return null
    }

    /**
     * 找到项目
     */
    fun findSSRProject(projectId: String): SSRProject? {
        var project: SSRProject? = null
        // The loop does not stop at a match, so with duplicate ids the last matching project is
        // returned.
        OfflineManager.configCenter.loadSsrConfig()?.projects?.forEach {
            if (it.id == projectId) {
                project = it
            }
        }
        return project
    }

    /**
     * 保存资源配置
     */
    fun saveResourceConfig(config: ResourceConfig) = resourceLock.withLock {
        this.resourceConfig = config
        // The field is set before persisting and the index is rebuilt afterwards, all while
        // resourceLock is held.
        OfflineResourceStore.setLocalResourceConfig(config)
        this.resourceConfig?.projects?.let { indexProjects(it) }
    }

    /**
     * 按 web 哈希和 customId 建立项目索引
     */
    private fun indexProjects(list: List<Project>) {
        // Clearing drops keys of projects no longer listed; when two projects share a key, the
        // later one in the list wins.
        projectsByKey.clear()
        list.forEach { project ->
            val webHash = project.extend?.web?.getUrlWithoutParams()
            // Null or empty keys are skipped, and a project with both keys is stored twice.
            if (!webHash.isNullOrEmpty()) {
                projectsByKey[webHash] = project
            }
            val customId = project.extend?.customId
            if (!customId.isNullOrEmpty()) {
                projectsByKey[customId] = project
            }
        }
    }

    /**
     * 保存SSR配置
     */
    fun saveSsrConfig(config: SSRConfig) = ssrLock.withLock {
        this.ssrConfig = config
        OfflineResourceStore.setLocalSsrConfig(config)
        ssrProjectsByKey.clear()
        this.ssrConfig?.projects?.forEach { project ->
            project.web?.getUrlWithoutParams()?.also {
                ssrProjectsByKey[it] = project
            }
        }
        // The rebuilt map is the value returned by saveSsrConfig.
        ssrProjectsByKey
    }

    /**
     * 删除项目
     */
    fun removeResourceProject(project: Project) = resourceLock.withLock {
        // resourceLock is already held here and is taken again on the same thread. Only the first
        // project with a matching id is removed. The config is saved and reindexed whenever it has
        // a project list, even if no id matched.
        val resourceConfig = this.loadResourceConfig()
        resourceConfig?.projects?.let { projects ->
            val iterator = projects.iterator()
            while (iterator.hasNext()) {
                val projectIt = iterator.next()
                if (projectIt.id == project.id) {
                    iterator.remove()
                    break
                }
            }
            saveResourceConfig(resourceConfig)
        }
    }

    /**
     * 删除项目
     */
    fun removeSsrProject(project: SSRProject) = ssrLock.withLock {
        // Same flow as removeResourceProject, under ssrLock, for SSR projects.
        val ssrConfig = this.loadSsrConfig()
        ssrConfig?.projects?.let { projects ->
            val iterator = projects.iterator()
            while (iterator.hasNext()) {
                val projectIt = iterator.next()
                if (projectIt.id == project.id) {
                    iterator.remove()
                    break
                }
            }
            saveSsrConfig(ssrConfig)
        }
    }

    /**
     * 保存远端资源配置
     */
    private fun saveRemoteResourceConfig(remoteConfig: ResourceConfig) = remoteResourceLock.withLock {
        // The cache is updated before the store write, and both happen under remoteResourceLock.
        remoteResourceConfig = remoteConfig
        OfflineResourceStore.setPendingResourceConfig(remoteConfig)
    }

    /**
     * 保存远端SSR配置
     */
    private fun saveRemoteSsrConfig(remoteConfig: SSRConfig) = remoteSSRLock.withLock {
        remoteSSRConfig = remoteConfig
        OfflineResourceStore.setPendingSsrConfig(remoteConfig)
    }

    /**
     * 收集所有资源项目
     */
    fun checkResourceConfig(
        isFetchResource: Boolean,
        taskListener: ResourceConfigFetchListener? = null
    ) {
        LogFacade.i(TAG, "checkResourceConfig")
        val remoteConfig = getRemoteResourceConfig()
        val remoteProjects = remoteConfig?.projects
        val pendingProjects =
            if (remoteConfig != null && !remoteProjects.isNullOrEmpty()) ArrayList<Project>().apply {
                remoteProjects.forEach { project ->
                    if (project.extend?.isAuto == 0) {
                        add(project)
                    }
                }
            } else null

        if (pendingProjects.isNullOrEmpty()) {
            // With no pending project the whole check, listener included, passes to
            // OfflineTaskManager.checkTask.
            OfflineTaskManager.checkTask(isFetchResource, taskListener)
        } else {
            // Success is reported before the fetch flag is checked, so the listener succeeds even
            // when no download starts.
            taskListener?.onSuccess()
            // 资源任务
            if (!isFetchResource) {
                LogFacade.w(
                    TAG,
                    "handleResourcePendingProjects, isFetchResource false"
                )
                return
            }
            pendingProjects.forEach { project ->
                val pendingIsChecked = project.extend?.web?.getUrlWithoutParams()?.let { getProjectsByKey()[it] }
                    ?: project.extend?.customId?.let { getProjectsByKey()[it] }
                val isIncrement = pendingIsChecked != null //是否增量
                OfflineTaskManager.downloadProject(project, skipCheck = isIncrement)
            }
            LogFacade.w(
                TAG,
                "checkResourceConfig, pendingProjects isNotEmpty, waiting for handle pending task."
            )
        }
    }


    /**
     * 收集所有SSR项目
     */
    fun checkSsrConfig(
        isFetchResource: Boolean = false,
        taskListener: SSRConfigFetchListener? = null
    ) {
        LogFacade.i(TAG, "checkSSRConfig")
        val ssrRemoteConfig = getRemoteSSRConfig()
        // Any non-empty remote SSR project list counts as pending, with no isAuto filter, and the
        // whole config is passed to applySsrConfig.
        if (ssrRemoteConfig?.projects?.isNotEmpty() == true) {
            taskListener?.onSuccess()
            if (isFetchResource) {
                // 资源任务
                OfflineTaskManager.applySsrConfig(ssrRemoteConfig)
            }
            LogFacade.w(
                TAG,
                "checkSSRConfig, pendingProjects isNotEmpty, waiting for handle pending task."
            )
        } else {
            OfflineTaskManager.updateTask(isFetchResource, taskListener)
        }
    }

    /**
     * 刷新项目
     */
    fun refreshProject(
        key: String,
        checkProject: Boolean = false,
        expire: Long = DEFAULT_EXPIRE_SECONDS,
        downloadListener: ResourceFetchListener? = null,
    ) {
        // The listener is registered under the key before any branch returns.
        OfflineManager.repository.registerResourceFetchListener(key, downloadListener)
        val isCached = getProjectsByKey()[key]
        // Elapsed time is in milliseconds and expire in seconds, hence the factor of 1000. With
        // the default 7200 the limit is 7,200,000 ms. A last request 3 hours ago, 10,800,000 ms,
        // with checkProject true, therefore pauses the task and returns.
        val requestExpired =
            System.currentTimeMillis() - OfflineResourceStore.getLastRequestConfigTime(key)
        if (checkProject &&
            requestExpired >= expire * 1000
        ) {
            if (isCached != null) {
                // The second argument of pauseTask tells whether the key is already in the local
                // index.
                OfflineTaskManager.pauseTask(key, true)
            } else {
                OfflineTaskManager.pauseTask(key, false)
            }
            return
        }
        // 远端配置中按 customId 或 web 哈希匹配，已缓存时为增量
        getRemoteResourceConfig()?.projects?.forEach { project ->
            if (project.extend?.customId == key || project.extend?.web?.getUrlWithoutParams() == key) {
                // Only the first remote project matching the key is downloaded; the third argument
                // marks it incremental when the key is already indexed locally.
                OfflineTaskManager.downloadProject(
                    project,
                    true,
                    isCached != null
                )
                return
            }
        }
        //没有更新的任务
        if (isCached != null) {
            // No remote update for the key: a locally indexed project is reported complete,
            // otherwise the task is paused as not cached.
            OfflineManager.repository.notifyComplete(isCached)
        } else {
            OfflineTaskManager.pauseTask(key, false)
        }
    }

    /**
     * 移除远端项目
     */
    fun removeRemoteResourceProject(project: Project) = remoteResourceLock.withLock {
        // remoteResourceLock is held and is taken again by getRemoteResourceConfig and
        // saveRemoteResourceConfig on the same thread.
        val remoteResourceConfig = getRemoteResourceConfig()
        remoteResourceConfig?.projects?.let { projects ->
            val iterator = projects.iterator()
            while (iterator.hasNext()) {
                val projectIt = iterator.next()
                if (projectIt.id == project.id) {
                    iterator.remove()
                    break
                }
            }
            saveRemoteResourceConfig(remoteResourceConfig)
        }
    }

    /**
     * 移除远端项目
     */
    fun removeRemoteSSRProject(project: SSRProject) = remoteSSRLock.withLock {
        val remoteSSRConfig = getRemoteSSRConfig()
        remoteSSRConfig?.projects?.let { projects ->
            val iterator = projects.iterator()
            while (iterator.hasNext()) {
                val projectIt = iterator.next()
                if (projectIt.id == project.id) {
                    iterator.remove()
                    break
                }
            }
            saveRemoteSsrConfig(remoteSSRConfig)
        }
    }

    /**
     * 更新新的配置
     */
    fun updateResourceConfig(remoteConfig: ResourceConfig) {
        // The config is stored when either projects or deletes is non-empty; for example, one with
        // no projects but a delete list is still saved as pending. Otherwise the earlier pending
        // config is kept.
        if ((remoteConfig.projects == null || remoteConfig.projects.isNullOrEmpty())
            && (remoteConfig.deletes == null || remoteConfig.deletes.isNullOrEmpty())
        ) {
            LogFacade.w(
                TAG,
                "updateResourceConfig, remoteConfig.projects and deletes isNullOrEmpty."
            )
            return
        }
        saveRemoteResourceConfig(remoteConfig)
    }

    /**
     * 更新新的配置
     */
    fun checkSSRConfigDiff(remoteSSRConfig: SSRConfig) {
        // Same rule as updateResourceConfig: a config with only deletes is still saved.
        if ((remoteSSRConfig.projects == null || remoteSSRConfig.projects.isNullOrEmpty())
            && (remoteSSRConfig.deletes == null || remoteSSRConfig.deletes.isNullOrEmpty())
        ) {
            LogFacade.w(
                TAG,
                "checkConfigDiff, remoteSSRConfig.projects isNullOrEmpty."
            )
            return
        }
        saveRemoteSsrConfig(remoteSSRConfig)
    }

    companion object {
        private const val TAG = "offline-resource:OfflineConfigCenter"
        /**
         * Default refresh interval for refreshProject, in seconds; it is multiplied by 1000 there
         * to compare with milliseconds.
         */
        private const val DEFAULT_EXPIRE_SECONDS = 7200L
    }
}
