/*
 * Answers which local or pending offline package serves a given key, page URL or resource URL, and
 * passes download events on to listeners registered per key. Lookups check the projects known to
 * OfflineManager.configCenter first, build file paths with OfflinePaths and test them with
 * FileUtils, then fall back to remote configs to report a package as pending. Download progress,
 * failure and completion arrive through the notify methods, which find listeners in one shared map
 * by a project's custom id and by its web URL without query parameters. Sub packages of a main
 * project are resolved in loadSubPackage, which may migrate cached files or start a refresh, and
 * each outcome is reported both to StatReporter and to the caller's listener.
 */
package com.evmevik.offline_resource

import android.net.Uri
import com.evmevik.offline_resource.listener.ResourceFetchListener
import com.evmevik.offline_resource.listener.LoadSubPackageListener
import com.evmevik.offline_resource.listener.ErrorCode
import com.evmevik.offline_resource.listener.ResourceFetchStage
import com.evmevik.offline_resource.model.CacheStatus
import com.evmevik.offline_resource.model.Project
import com.evmevik.offline_resource.model.ResourceInfo
import com.evmevik.offline_resource.model.fileName
import com.evmevik.offline_resource.utils.FileUtils
import fileio.LogFacade
import fileio.MigrateUtils
import fileio.OfflinePaths
import fileio.StatReporter
import com.evmevik.offline_resource.ext.getUrlWithoutParams
import offline.OfflineResourceStore
import java.util.concurrent.ConcurrentHashMap
import kotlin.jvm.internal.Ref

/**
 * Holds no state besides the listener map, so every lookup reads the current config from
 * OfflineManager.configCenter at call time.
 */
class OfflineResourceManager {
    companion object {
        private const val TAG = "offline-resource:OfflineResourceManager"
    }

    /**
     * Holds the state of a pending sub package fetch, but forwards only progress to the
     * LoadSubPackageListener; error and completion are not passed on.
     */
    private class SubPackageFetchListener(
        val subPackageId: String,
        private val found: Ref.BooleanRef,
        private val prefix: String,
        private val project: Project,
        private val manager: OfflineResourceManager,
        private val subId: String,
        private val mainId: String,
        private val listener: LoadSubPackageListener?,
        private val isDownloadIfNeed: Boolean,
    ) : ResourceFetchListener {
        /**
         * Drops the project and stage and passes only the progress value, so the sub package
         * listener cannot tell which stage a value belongs to.
         */
        override fun onProgress(project: Project, stage: ResourceFetchStage, progress: Float) {
            listener?.onProgress(
                progress,
            )
        }

        override fun onFailure(project: Project?, e: Throwable) {
        }

        override fun onSuccess(project: Project?) {
        }
    }

    /**
     * Maps a key to the listeners waiting on it. Registration uses the caller's key, while
     * dispatch looks up a project's customId and its web URL without query parameters, so a
     * listener is reached only when it was registered under one of those strings.
     */
    private val listenersByKey = ConcurrentHashMap<String, MutableList<ResourceFetchListener>>()

    /**
     * Queues a download of the project registered under gameId with download type "5". A missing
     * project is reported with error code 1002, and any exception during lookup or queuing with
     * 1006, both under the fl_resource_merge event, and nothing is rethrown.
     */
    public fun mergeWebGameEngine(gameId: String) {
        try {
            val project = OfflineManager.configCenter.getProjectsByKey()[gameId]
            if (project == null) {
                val message = "it is no this project:$gameId"
                LogFacade.w(TAG, message)
                StatReporter.reportParams(
                    "fl_resource_merge",
                    Pair("tag_id", gameId),
                    Pair("type", "5"),
                    Pair("result", "0"),
                    Pair("error_code", "1002"),
                    Pair("error_message", message)
                )
                return
            }
            val type: String = "5"
            OfflineTaskManager
                .downloadByType(
                    listOf(project),
                    type
                )
        } catch (throwable: Exception) {
            val message = "checkWebGameEngine, error:" + throwable.message
            LogFacade.e(
                TAG,
                message,
                throwable
            )
            StatReporter.reportParams(
                "fl_resource_merge",
                Pair("tag_id", gameId),
                Pair("type", "5"),
                Pair("result", "0"),
                Pair("error_code", "1006"),
                Pair("error_message", message)
            )
        }
    }

    public fun toResourcePath(type: Int, prefix: String, url: String): String {
        val hasPrefix = url.contains(prefix)
        var path: String =
            if (hasPrefix) url.substring(prefix.length) else Uri.parse(url).path ?: ""
        if (!path.startsWith("/")) {
            path = "/$path"
        }
        if (path.isEmpty() || path == "/") {
            if (type == 1 || type == 6) {
                path = "/index.html"
            }
        }
        return path
    }

    /**
     * Resolves key first as a known project, reporting CACHED or NO_CACHE by whether the file
     * exists. Otherwise it treats key as the customId of a project in the remote config, reported
     * as PENDING_CACHE with an empty file path. Null means neither matched.
     */
    public fun getResourceInfo(key: String, relativePath: String): ResourceInfo? {
        val project = OfflineManager.configCenter.getProjectsByKey()[key]
        if (project != null) {
            var path = relativePath
            // An empty relativePath stays empty, so the checked path is the package folder itself,
            // while "img/a.png" becomes "/img/a.png".
            if (path.length > 0 && !path.startsWith("/")) {
                path = "/$path"
            }
            val localPath =
                OfflinePaths.resolveFilePath(project.type, project.fullMD5 ?: "")
            val filePath = "$localPath$path"

            val exist = FileUtils.fileExists(filePath)
            val status: CacheStatus =
                if (exist) CacheStatus.CACHED else CacheStatus.NO_CACHE
            return ResourceInfo(
                project.id ?: "",
                project.uTime,
                project.fullMD5 ?: "",
                project.fullUrl ?: "",
                status,
                project.type,
                filePath,
                project.extend?.web ?: "",
                isRedirect = project.extend?.isRedirect ?: 0,
                subtype = project.subType
            )
        }
        val config =
            OfflineManager.configCenter.getRemoteResourceConfig()
        if (config != null) {
            val projects = config.projects
            if (projects != null) {
                // The first remote project whose customId equals key wins. Projects without extend
                // or customId never match, because null is never equal to the non-null key.
                for (item in projects) {
                    val extend = item.extend
                    val customId = extend?.customId
                    if (customId == key) {
                        return ResourceInfo(
                            item.id ?: "",
                            item.uTime,
                            item.fullMD5 ?: "",
                            item.fullUrl ?: "",
                            CacheStatus.PENDING_CACHE,
                            item.type,
                            "",
                            item.extend?.web ?: "",
                            isRedirect = item.extend?.isRedirect ?: 0,
                            subtype = item.subType
                        )
                    }
                }
            }
        }
        return null
    }

    public fun getSsrResourceInfo(url: String): ResourceInfo? {
        val key: String = url.getUrlWithoutParams()

        val project = OfflineManager.configCenter.getSsrProjectsByKey()[key]
        if (project != null) {
            val filePath = OfflinePaths.resolveSsrFilePath(project.fileName)

            val exist = FileUtils.fileExists(filePath)
            val status: CacheStatus =
                if (exist) CacheStatus.CACHED else CacheStatus.NO_CACHE
            return ResourceInfo(
                project.id ?: "",
                project.uTime,
                "",
                "",
                status,
                0,
                filePath
            )
        }
        val config =
            OfflineManager.configCenter.getRemoteSSRConfig()
        if (config != null) {
            val projects = config.projects
            if (projects != null) {
                for (item in projects) {
                    val tmpKey: String? = item.web?.let { it.getUrlWithoutParams() }
                    if (tmpKey == key) {
                        return ResourceInfo(
                            item.id ?: "",
                            item.uTime,
                            "",
                            "",
                            CacheStatus.PENDING_CACHE,
                            0,
                            ""
                        )
                    }
                }
            }
        }
        return null
    }

    /**
     * Resolves a resource requested by a page in four steps and returns the first that matches.
     * First the resource URL is tried as a single-file project of type 2. Next the page URL is
     * tried as a package holding the resource, then as a pending project in the remote config.
     * Last, only when both URLs are equal after dropping parameters, a prefix rule from the loaded
     * resource config is tried.
     */
    public fun getResourceInfoForUrl(url: String, resourceUrl: String): ResourceInfo? {
        val keyBase: String = url.getUrlWithoutParams()
        val key: String = resourceUrl.getUrlWithoutParams()

        var project = OfflineManager.configCenter.getProjectsByKey()[key]
        // A project found under the resource URL but with another type is ignored here, and the
        // lookup moves on to the page URL.
        if (project != null && project.type == 2) {
            val fileName = FileUtils.buildFileName(
                false,
                false,
                project.fullMD5 ?: "",
                project.fullUrl ?: ""
            )
            // Single files are stored under a name built from their MD5 and URL rather than inside
            // an MD5 folder, so the path uses fileName directly.
            val filePath = OfflinePaths.resolveFilePath(2, fileName)

            val exist = FileUtils.fileExists(filePath)
            val status: CacheStatus =
                if (exist) CacheStatus.CACHED else CacheStatus.NO_CACHE
            return ResourceInfo(
                project.id ?: "",
                project.uTime,
                project.fullMD5 ?: "",
                project.fullUrl ?: "",
                status,
                project.type,
                filePath,
                keyBase
            )
        }

        project = OfflineManager.configCenter.getProjectsByKey()[keyBase]
        if (project != null) {
            val prefix = keyBase
            val file: String = toResourcePath(project.type, prefix, key)
            val localPath =
                OfflinePaths.resolveFilePath(project.type, project.fullMD5 ?: "")
            // The cache state is taken from the project folder, not from the single file
            val exist = FileUtils.fileExists(localPath)
            val filePath = "$localPath$file"

            val status: CacheStatus =
                if (exist) CacheStatus.CACHED else CacheStatus.NO_CACHE
            return ResourceInfo(
                project.id ?: "",
                project.uTime,
                project.fullMD5 ?: "",
                project.fullUrl ?: "",
                status,
                project.type,
                filePath,
                prefix,
                isRedirect = project.extend?.isRedirect ?: 0,
                subtype = project.subType
            )
        }

        val config =
            OfflineManager.configCenter.getRemoteResourceConfig()
        if (config != null) {
            val projects = config.projects?.toList()
            if (projects != null) {
                for (item in projects) {
                    val webUrl = item.extend?.web
                    val tmpKey: String? = webUrl?.let { it.getUrlWithoutParams() }
                    // Matching uses extend.web without parameters, so a remote project is found
                    // here by its page URL, unlike getResourceInfo, which matches customId.
                    if (tmpKey == keyBase) {
                        return ResourceInfo(
                            item.id ?: "",
                            item.uTime,
                            item.fullMD5 ?: "",
                            item.fullUrl ?: "",
                            CacheStatus.PENDING_CACHE,
                            item.type,
                            "",
                            keyBase,
                            isRedirect = item.extend?.isRedirect ?: 0,
                            subtype = item.subType
                        )
                    }
                }
            }
        }

        // Runs only for the document request itself, when the page URL and resource URL are the
        // same and no project exists under either.
        if (keyBase == key) {
            val config = OfflineManager.configCenter.loadResourceConfig()
            val projects = config?.projects?.toList()
            if (projects != null) {
                for (item in projects) {
                    // Only projects whose webMatchRule equals 1 take part. matchesPrefix decides
                    // whether their web URL covers the page URL.
                    val matchRule = item.extend?.webMatchRule == 1
                    val prefixKey = item.extend?.web?.let { it.getUrlWithoutParams() } ?: ""
                    if (matchRule && matchesPrefix(keyBase, prefixKey)) {
                        // Passing keyBase as both prefix and URL leaves an empty remainder, so the
                        // path becomes "/", which toResourcePath turns into "/index.html" for
                        // types 1 and 6.
                        val file: String = toResourcePath(item.type, keyBase, keyBase)
                        val filePath = (OfflinePaths.resolveFilePath(
                            item.type,
                            item.fullMD5 ?: ""
                        ) + file)
                        // Unlike the page-URL step above, the cache state here comes from the
                        // entry file itself rather than from the package folder.
                        val exist = FileUtils.fileExists(filePath)
                        val status: CacheStatus =
                            if (exist) CacheStatus.CACHED else CacheStatus.NO_CACHE
                        LogFacade.i(
                            TAG,
                            "matchWebRule url:$keyBase, prefix:$prefixKey"
                        )
                        // Reports prefixKey, not the page URL, as the web value, so the caller
                        // receives the rule's prefix.
                        return ResourceInfo(
                            item.id ?: "",
                            item.uTime,
                            item.fullMD5 ?: "",
                            item.fullUrl ?: "",
                            status,
                            item.type,
                            filePath,
                            prefixKey, 1, item.extend?.isRedirect
                                ?: 0, item.subType
                        )
                    }
                }
            }
        }
        return null
    }

    /**
     * Delivers one event to the listeners under the project's customId, then to those under its
     * web URL without query parameters. A null project or extend skips everything, and an empty
     * key skips its group. With once true, each group is removed from the map after dispatch, even
     * if a listener threw, so listeners hear completion or failure once and are then dropped.
     */
    public fun dispatchToListeners(
        project: Project?,
        once: Boolean = true,
        dispatch: (ResourceFetchListener) -> Unit
    ) {
        val extend = project?.extend ?: return
        val customId = extend.customId
        if (customId != null && !customId.isNullOrEmpty()) {
            try {
                try {
                    // An exception from one listener is logged and stops delivery to the remaining
                    // listeners in the same group. The web group below is still tried afterwards.
                    for (item in listenersByKey[customId] ?: listOf()) {
                        dispatch.invoke(item)
                    }
                } catch (e: Exception) {
                    LogFacade.e(
                        TAG,
                        "handleOnEvent, e:" + e.message,
                        e
                    )
                }
            } finally {
                if (true == once) unregisterResourceFetchListener(customId)
            }
        }
        val web = extend.web
        if (web != null) {
            val listenerKey: String? = web.getUrlWithoutParams()
            if (listenerKey != null && !listenerKey.isNullOrEmpty()) {
                try {
                    try {
                        for (item in listenersByKey[listenerKey] ?: listOf()) {
                            dispatch.invoke(item)
                        }
                    } catch (e: Exception) {
                        LogFacade.e(
                            TAG,
                            "handleOnEvent, e:" + e.message,
                            e
                        )
                    }
                } finally {
                    if (true == once) unregisterResourceFetchListener(listenerKey)
                }
            }
        }
    }

    /**
     * Same delivery as one group of dispatchToListeners, but for an explicit key. The key's
     * listeners are always removed afterwards, because the removal sits in finally.
     */
    public fun dispatchToKey(
        key: String,
        dispatch: (ResourceFetchListener) -> Unit
    ) {
        try {
            try {
                for (item in listenersByKey[key] ?: listOf()) {
                    dispatch.invoke(item)
                }
            } catch (e: Exception) {
                LogFacade.e(TAG, "handleOnEvent, e:" + e.message, e)
            }
        } finally {
            unregisterResourceFetchListener(key)
        }
    }

    /**
     * Looks in the main project's subList for the first key containing subId followed by "#", such
     * as "sub1#part" for subId "sub1". If that key is a known project, its file is migrated unless
     * the stored migrate info marks it as done, and the caller gets DONE. Otherwise the caller
     * gets WAIT_DOWNLOAD, and a refresh is started only when isDownloadIfNeed is set. A missing
     * main project, no matching key or an exception each end with INVALID.
     */
    public fun loadSubPackage(
        mainId: String,
        subId: String,
        isDownloadIfNeed: Boolean,
        listener: LoadSubPackageListener?
    ) {
        try {
            LogFacade.i(
                TAG,
                "loadSubPackage, mainId:$mainId, subId:$subId, isDownloadIfNeed:$isDownloadIfNeed"
            )

            val project = OfflineManager.configCenter.getProjectsByKey()[mainId]
            if (project == null) {
                val message = "it is no this project:$mainId"
                LogFacade.w(TAG, message)
                StatReporter.reportParams(
                    "fl_resource_merge",
                    Pair("tag_id", subId),
                    Pair("type", "2"),
                    Pair("result", "0"),
                    Pair("error_code", "1002")
                )
                listener?.onLoadResult(
                    ErrorCode.INVALID.value,
                    message,
                    subId
                )
                return
            }

            // A Ref.BooleanRef lets the flag be shared with the SubPackageFetchListener created
            // below, which holds the same object.
            val isFound = Ref.BooleanRef()
            isFound.element = false
            val subIdPrefix = subId + "#"
            val subList = project.extend?.subList
            if (subList != null) {
                var i = 0
                val listSize = subList.size
                while (i < listSize) {
                    val key = subList[i]
                    // After the first match every remaining key is skipped, so at most one sub
                    // package is handled per call.
                    if (isFound?.element == true) {
                        i++
                        continue
                    }
                    val containsPrefix = key.contains(subIdPrefix)
                    if (false == containsPrefix) {
                        i++
                        continue
                    }
                    isFound.element = true

                    val subProject = OfflineManager.configCenter.getProjectsByKey()[key]
                    if (subProject != null) {
                        // Migration is decided per sub key from the map stored for the main
                        // project. A missing info object, map or entry counts as not migrated.
                        val info = OfflineResourceStore.getMigrateInfo(mainId)
                        val isMigrate = info?.migrateMap?.get(key)
                        if (isMigrate != true) {
                            // Takes the text after the first "#": key "sub1#part" gives "part",
                            // which is passed to migrateSubFile with type "2".
                            val file = key.split("#").getOrNull(1)
                            if (file == null) {
                                StatReporter.reportParams(
                                    "fl_resource_merge",
                                    Pair("tag_id", key),
                                    Pair("type", "2"),
                                    Pair("result", "0"),
                                    Pair("error_code", "1000"),
                                )
                                return
                            }
                            MigrateUtils.migrateSubFile(file, key, project, "2")
                        }
                        val message = "it is cache for sub project:$key"
                        LogFacade.w(TAG, message)
                        StatReporter.reportParams(
                            "fl_resource_merge",
                            Pair("tag_id", key),
                            Pair("type", "2"),
                            Pair("result", "2")
                        )
                        // Without a listener the sub package still goes on to the download path below
                        if (listener != null) {
                            listener.onLoadResult(
                                ErrorCode.DONE.value,
                                message,
                                subId
                            )
                            i++
                            continue
                        }
                    }

                    // Reached when the sub project is unknown, or when it was cached but no
                    // listener was given. The refresh outcome comes back through
                    // SubPackageFetchListener, which forwards only progress.
                    if (isDownloadIfNeed) {
                        OfflineManager.configCenter.refreshProject(
                            key,
                            downloadListener = SubPackageFetchListener(
                                key,
                                isFound,
                                subIdPrefix,
                                project,
                                this,
                                subId,
                                mainId,
                                listener,
                                isDownloadIfNeed
                            )
                        )
                    }
                    // The WAIT_DOWNLOAD result and the 1004 stat are sent whether or not a refresh
                    // was started above.
                    val message = "it is no this sub project:$key"
                    LogFacade.w(TAG, message)
                    StatReporter.reportParams(
                        "fl_resource_merge",
                        Pair("tag_id", key),
                        Pair("type", "2"),
                        Pair("result", "0"),
                        Pair("error_code", "1004")
                    )
                    listener?.onLoadResult(
                        ErrorCode.WAIT_DOWNLOAD.value,
                        message,
                        subId
                    )
                    i++
                }
            }
            // Also covers a main project without a subList, since the flag then stays false.
            if (isFound?.element == false) {
                val message = "it is not contains this subPackage, mainId:$mainId, subId:$subId"
                LogFacade.w(TAG, message)
                StatReporter.reportParams(
                    "fl_resource_merge",
                    Pair("tag_id", subId),
                    Pair("type", "2"),
                    Pair("result", "0"),
                    Pair("error_code", "1005")
                )
                listener?.onLoadResult(
                    ErrorCode.INVALID.value,
                    message,
                    subId
                )
                return
            }
        } catch (e: Exception) {
            // Any exception in lookup, migration or refresh is reported with code 1006 and passed
            // to the listener as INVALID instead of being rethrown.
            val message = "loadSubPackage, error:" + e.message
            LogFacade.e(
                TAG,
                message,
                e
            )
            StatReporter.reportParams(
                "fl_resource_merge",
                Pair("tag_id", subId),
                Pair("type", "2"),
                Pair("result", "0"),
                Pair("error_code", "1006"),
                Pair("error_message", message)
            )
            listener?.onLoadResult(
                ErrorCode.INVALID.value,
                message,
                subId
            )
        }
    }

    public fun matchesPrefix(keyBase: String, prefix: String): Boolean {
        if (keyBase.startsWith(prefix)) {
            val rest = keyBase.substring(prefix.length)
            return rest.startsWith("/")
        }
        return false
    }

    /**
     * Failure ends the registration: listeners under the project's keys are removed after being
     * told.
     */
    public fun notifyError(project: Project?, e: Throwable) {
        dispatchToListeners(project) { it.onFailure(project, e) }
    }

    /**
     * Used when only a key is known. Listeners receive null for the project and are removed
     * afterwards, as in notifyFinishedByKey.
     */
    public fun notifyErrorByKey(key: String, e: Throwable) {
        dispatchToKey(key) { it.onFailure(null, e) }
    }

    /**
     * Passes once as false so listeners stay registered for later progress and for the final
     * success or failure.
     */
    public fun notifyProgress(project: Project, stage: ResourceFetchStage, progress: Float) {
        dispatchToListeners(
            project,
            false
        ) { it.onProgress(project, stage, progress) }
    }

    /**
     * Success also removes every listener it notified under the project's customId and web keys.
     */
    public fun notifyComplete(project: Project) {
        dispatchToListeners(project) { it.onSuccess(project) }
    }

    public fun notifyFinishedByKey(key: String) {
        dispatchToKey(key) { it.onSuccess(null) }
    }

    /**
     * Appends to the list for key, so the same listener added twice is called twice per event. A
     * null listener is ignored.
     */
    public fun registerResourceFetchListener(key: String, listener: ResourceFetchListener?) {
        if (listener == null) {
            return
        }
        LogFacade.i(
            TAG,
            "registerResourceFetchListener, key:$key"
        )

        val list = listenersByKey[key] ?: ArrayList()
        list.add(listener)
        listenersByKey[key] = list
    }

    /**
     * Without a listener, the whole key is dropped. With one, only that listener is taken from the
     * list, and the key itself is removed only when no list was stored for it, so a list emptied
     * this way stays in the map.
     */
    public fun unregisterResourceFetchListener(
        key: String,
        listener: ResourceFetchListener? = null
    ) {
        if (listener != null) {
            val listeners = listenersByKey[key]
            val removed = listeners?.remove(listener)
            if (removed == null) listenersByKey.remove(key)
        } else {
            listenersByKey.remove(key)
        }

        LogFacade.i(
            TAG,
            "unregisterResourceFetchListener, key:$key, listener:$listener"
        )
    }
}
