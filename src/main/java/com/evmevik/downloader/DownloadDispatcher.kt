/*
 * Coordinates download tasks in memory on top of a DownloadDatabase, with one map of live
 * DownloadTask objects by key, a list of unfinished TaskInfo entries and a list of finished ones,
 * all published through LiveData. openDatabase must run before other calls, because it sets the
 * lateinit database and listener and bumps a generation counter. Coroutines and listeners carry
 * the generation they began under and drop their results once it changes. The concurrency limit is
 * applied by calling release() to run a task or prepare() to make it wait, after counting START,
 * RETRY and WAIT_NETWORK entries against DownloadSettings.getMaxDownloadTask(). operationLock is
 * taken outside lock, and per-key mutexes order database writes for one task.
 */
package com.evmevik.downloader

import android.os.ConditionVariable
import androidx.lifecycle.MutableLiveData
import com.evmevik.common.utils.JsonUtils
import com.evmevik.downloader.bt.BtDownloadManager
import com.evmevik.downloader.db.DbDownloadInfo
import com.evmevik.downloader.db.DownloadDatabase
import com.evmevik.downloader.model.DownloadReporter
import com.evmevik.downloader.model.DownloadSettings
import com.evmevik.downloader.model.NetworkMonitor
import com.evmevik.downloader.model.TaskKeyHolder
import com.evmevik.downloader.publish.BtFile
import download.BtTaskParam
import app.download.task.HttpTaskParam
import app.download.task.TaskInfo
import app.download.task.TaskParam
import java.io.File
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import app.codec3.ServiceLocator

internal object DownloadDispatcher {

    // 未完成任务的状态，按此顺序排序下载列表
    private val taskStates = arrayOf("START", "PAUSE", "PENDING", "ERROR", "RETRY", "WAIT_NETWORK")
    /**
     * Guards activeTasks, pendingRequests, both TaskInfo lists, the two list LiveData fields,
     * currentGeneration, downloadDatabase and the listener; taskLiveDataMap is also read under it
     * in several places.
     */
    private val lock = Any()
    /**
     * Wraps the count-then-release/prepare decisions in enqueue, start, schedule, resume, remove
     * and openDatabase so two such decisions cannot interleave; where both locks are held it is
     * acquired before lock.
     */
    private val operationLock = Any()
    /**
     * Incremented by each openDatabase; work stamped with an older value is discarded.
     */
    private var currentGeneration = 0L
    /**
     * Accessing this or the listener before openDatabase throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var downloadDatabase: DownloadDatabase
    private lateinit var taskInfoChangeListener: DownloadListener
    /**
     * Null until the matching property getter first runs, so posts made earlier through ?. are
     * skipped.
     */
    private var downloadTaskInfoLiveData: MutableLiveData<List<TaskInfo>>? = null
    private var successTaskInfoLiveData: MutableLiveData<List<TaskInfo>>? = null

    // 按 taskKey 维护的引用计数锁管理每任务互斥，避免 map/DB 持久化回调并发穿插
    private class RefCountedLock {
        /**
         * Counts callers holding or waiting on mutex, so the map entry is dropped only when the
         * last of them leaves.
         */
        val mutex = Mutex()
        var refCount = 0
    }

    /**
     * Guarded by its own monitor, not by lock.
     */
    private val keyLocks = HashMap<String, RefCountedLock>()

    /**
     * 一个用户删除任务对应一次 DeleteOperation。
     */
    private data class DeleteOperation(
        val id: Long,
        val generation: Long,
        val database: DownloadDatabase,
        val task: DownloadTask?,
    )

    /**
     * Maps a task key to the id of its latest delete request; while an entry exists enqueueTask
     * refuses that key.
     */
    private val pendingRequests = HashMap<String, Long>()
    private var lastOperationId = 0L
    /**
     * Filled by enqueueTask and reloadTasks; reloadTasks adds every unfinished record whatever its
     * state.
     */
    private val activeTasks = HashMap<String, DownloadTask>()
    /**
     * Unfinished entries; new ones are inserted at index 0, and the list is re-sorted by
     * taskStates whenever a task reports START.
     */
    private val downloadTaskInfoList = ArrayList<TaskInfo>(4)
    /**
     * The default constructor starts it closed, so block() waits until reloadTasks opens it;
     * reloadTasks closes it again while loading.
     */
    private val closeCondition = ConditionVariable()
    /**
     * Newest-first when filled by updateTaskInfo, since it inserts at index 0.
     */
    val successTaskInfoList = ArrayList<TaskInfo>(8)
    private val taskLiveDataMap: HashMap<String, MutableLiveData<TaskInfo?>> by lazy {
        HashMap()
    }
    private val btFileLiveDataMap: HashMap<String, MutableLiveData<List<BtFile>>> by lazy {
        HashMap()
    }
    /**
     * Any network type change retries waiting tasks; losing the network does nothing here.
     */
    private val networkChangeListener = object : NetworkMonitor.NetworkListener {
        override fun onNetTypeChanged(networkType: String) =
            resumeWaitNetworkTasks()

        override fun onNetLost() = Unit
    }
    private val lazyHelper by lazy {
        ArrayList<Any>().apply { add(Unit) }
    }

    /**
     * Counts list entries, not activeTasks; for entries START, PAUSE and WAIT_NETWORK the result
     * is 2.
     */
    private fun countActiveDownloads(): Int = synchronized(lock) {
        downloadTaskInfoList.count { task ->
            isActiveStatus(task.state)
        }
    }

    /**
     * On first access with an empty success list an async SUCCESS load starts. Its final post sees
     * this LiveData because the field is assigned while lock is still held and the load's post
     * also needs lock. Otherwise a copy of the current list is posted.
     */
    val successTaskInfoLiveDataProperty
        get() = synchronized(lock) {
            successTaskInfoLiveData ?: MutableLiveData<List<TaskInfo>>().apply {
                if (successTaskInfoList.isEmpty()) {
                    loadTaskInfos(currentGeneration, downloadDatabase)
                } else {
                    postValue(successTaskInfoList.toList())
                }
                successTaskInfoLiveData = this
            }
        }

    /**
     * Unlike the success property, this never triggers a database load; it posts a copy of
     * whatever is already in memory.
     */
    val downloadTaskInfoLiveDataProperty
        get() = synchronized(lock) {
            downloadTaskInfoLiveData ?: MutableLiveData<List<TaskInfo>>().apply {
                postValue(downloadTaskInfoList.toList())
                downloadTaskInfoLiveData = this
            }
        }

    /**
     * 仅在内存中查找 TaskInfo，不做 DB 查询。
     * 优先从 activeTasks 获取 taskInfo，其次从内存列表 (successTaskInfoList/downloadTaskInfoList) 查找。
     * 返回 null 表示内存中暂无缓存。
     */
    fun findTaskInfo(taskKey: String): TaskInfo? {
        // 优先从活跃任务的 taskInfo 中获取
        activeTasks[taskKey]?.taskInfo?.let { return it }
        // 其次从内存列表查找
        return synchronized(lock) {
            // A finished entry wins over an unfinished one with the same key; within the success
            // list the last match is returned.
            successTaskInfoList.lastOrNull { it.taskKey == taskKey }
                ?: downloadTaskInfoList.find { it.taskKey == taskKey }
        }
    }

    /**
     * Switches to another database file and resets all in-memory task state. taskLiveDataMap and
     * the two list LiveData objects survive the switch and receive posts for the new generation.
     */
    fun openDatabase(dbFile: File?) {
        synchronized(operationLock) {
            // Obtained before lock is taken, so the inner lock is not held while the instance is
            // fetched.
            val database = DownloadDatabase.getInstance(dbFile)
            val (generation, listener, db) = synchronized(lock) {
                currentGeneration += 1
                val generation = currentGeneration
                activeTasks.clear()
                downloadTaskInfoList.clear()
                successTaskInfoList.clear()
                taskInfoChangeListener = createTaskListener(generation)
                downloadDatabase = database
                // Values are captured under lock so reloadTasks gets one consistent snapshot even
                // if another openDatabase follows.
                Triple(generation, taskInfoChangeListener, downloadDatabase)
            }
            reloadTasks(generation, listener, db)
            NetworkMonitor.addListener(networkChangeListener)
        }
    }

    fun isCurrentGeneration(generation: Long) = synchronized(lock) {
        generation == currentGeneration
    }

    private fun isActiveStatus(state: String): Boolean {
        // PAUSE, PENDING, ERROR and SUCCESS do not occupy a download slot.
        return state == "START" || state == "RETRY" || state == "WAIT_NETWORK"
    }

    /**
     * Returns null when the key is already live or being deleted, when the parameter type is
     * neither HTTP nor BT, or when task creation yields null. A BT parameter throws
     * IllegalStateException via check if the BT module is absent.
     */
    fun enqueueTask(taskParam: TaskParam, restart: Boolean): TaskInfo? {
        val originalUrl = taskParam.downloadUrl.url
        val taskKey = if (taskParam is BtTaskParam) taskParam.taskKey
        else TaskKeyHolder.buildTaskKey(taskParam.downloadUrl)

        synchronized(operationLock) {
            // Checked up front to avoid building a task for a key that will be refused anyway.
            if (synchronized(lock) { taskKey in activeTasks || taskKey in pendingRequests }) return null

            val listener = synchronized(lock) { taskInfoChangeListener }
            val now = System.currentTimeMillis()
            val extInfo = JsonUtils.toJson(taskParam.extInfo)

            val task: DownloadTask? = when (taskParam) {
                is HttpTaskParam -> {
                    // Whitelisted URLs get aligned range requests; the range length follows the
                    // configured maximum cache size.
                    val isWhitelisted = DownloadSettings.isWhitelisted(originalUrl)
                    val requestRangeLength = DownloadSettings.getMaxCacheSize()
                    val dbDownloadInfo = DbDownloadInfo(
                        taskKey, taskParam.downloadUrl, taskParam.parentDir.absolutePath, taskParam.filename,
                        taskParam.threadCount,
                        createTime = now, updateTime = now,
                        requestRangeAlign = isWhitelisted, requestRangeLength = requestRangeLength,
                        extInfoData = extInfo,
                        source = taskParam.source, referrer = taskParam.referrer
                    )
                    HttpDownloadTaskImpl(dbDownloadInfo, listener, downloadDatabase)
                }

                is BtTaskParam -> {
                    check(BtDownloadManager.isInstalled()) {
                        "The BT module is not installed"
                    }
                    BtDownloadManager.createTaskFromParam(taskParam, listener, downloadDatabase)
                }

                else -> return null
            }

            task ?: return null
            val taskInfo = task.taskInfo
            // Rechecked because requestDeleteTask and reloadTasks change these maps under lock
            // alone, without operationLock. If the key was taken meanwhile, the new task is
            // stopped and null returned.
            val registered = synchronized(lock) {
                if (taskKey in activeTasks || taskKey in pendingRequests) false
                else {
                    activeTasks[taskKey] = task
                    true
                }
            }
            if (!registered) {
                task.stop()
                return null
            }
            DownloadReporter.reportLaunch(
                taskKey = taskKey,
                url = originalUrl,
                from = taskParam.source,
                referrer = taskParam.referrer,
                downloadType = task.taskKey
            )
            // The new task is counted only after its info has entered the list; with a maximum of
            // 3 and two active entries, 2 < 3 so it is released.
            val startCount = synchronized(lock) {
                downloadTaskInfoList.count {
                    isActiveStatus(it.state)
                }
            }
            val canStart = startCount < DownloadSettings.getMaxDownloadTask()
            if (canStart) {
                task.release()
            } else if (restart) {
                // 队列已满：让最后一个活跃任务让出名额
                findLastActiveTask()?.prepare()
                task.release()
            } else {
                // 队列已满：当前任务排队等待
                task.prepare()
            }
            return taskInfo
        }
    }

    /**
     * Entries are added one by one under lock, and the coroutine ends as soon as the generation
     * changes. The final post reaches only LiveData that exists by then.
     */
    private fun loadTaskInfos(generation: Long, downloadDatabase: DownloadDatabase) {
        DownloadScopes.runScope.launch {
            downloadDatabase.downloadInfoDao()
                .getByStates("SUCCESS").forEach { dbDownloadInfo ->
                    val taskInfo = TaskInfo.toTaskInfo(dbDownloadInfo)
                    synchronized(lock) {
                        if (generation != currentGeneration) return@launch
                        when (taskInfo.state) {
                            "SUCCESS" -> {
                                successTaskInfoList.add(taskInfo)
                            }

                            else -> {
                                downloadTaskInfoList.add(taskInfo)
                            }
                        }
                    }
                }

            synchronized(lock) {
                if (generation == currentGeneration) {
                    successTaskInfoLiveData?.postValue(successTaskInfoList.toList())
                    downloadTaskInfoLiveData?.postValue(downloadTaskInfoList.toList())
                }
            }
        }
    }

    /**
     * Recreates task objects for every unfinished record in one transaction, asking
     * BtDownloadManager first and falling back to an HTTP task when it returns null. If the
     * generation changes midway, only the transaction block is exited, so the condition is still
     * opened and waiters are not left blocked.
     */
    private fun reloadTasks(
        generation: Long,
        taskInfoChangeListener: DownloadListener,
        downloadDatabase: DownloadDatabase
    ) {
        closeCondition.close()
        DownloadScopes.runScope.launch {
            downloadDatabase.runInTransaction {
                val (listener, db) = synchronized(lock) {
                    if (generation != currentGeneration) return@runInTransaction
                    taskInfoChangeListener to downloadDatabase
                }
                downloadDatabase.downloadInfoDao()
                    .getByStates(*taskStates)
                    .forEach { dbDownloadInfo ->
                        val taskInfo = TaskInfo.toTaskInfo(dbDownloadInfo)
                        val task =
                            BtDownloadManager.createTaskFromInfo(dbDownloadInfo, listener, db)
                                ?: HttpDownloadTaskImpl(dbDownloadInfo, listener, db)
                        synchronized(lock) {
                            if (generation != currentGeneration) return@runInTransaction
                            activeTasks[task.taskKey] = task
                            downloadTaskInfoList.add(taskInfo)
                            // Only HTTP tasks saved as START are resumed here, without checking
                            // the download limit; other tasks wait for startTask or scheduling.
                            if (taskInfo.state == "START") {
                                if (task is HttpDownloadTaskImpl) {
                                    task.release()
                                }
                            }
                        }
                    }
            }
            synchronized(lock) {
                if (generation == currentGeneration) {
                    downloadTaskInfoLiveData?.postValue(downloadTaskInfoList.toList())
                }
            }
            closeCondition.open()
        }
    }

    /**
     * A null generation posts unconditionally. Reading the property may create the LiveData, and
     * this works because the getter's synchronized(lock) is reentrant.
     */
    fun postSuccessTaskInfoLiveData(generation: Long? = null) {
        synchronized(lock) {
            if (generation != null && generation != currentGeneration) return
            successTaskInfoLiveDataProperty.postValue(successTaskInfoList.toList())
        }
    }

    fun postDownloadTaskInfoLiveData(generation: Long? = null) {
        synchronized(lock) {
            if (generation != null && generation != currentGeneration) return
            downloadTaskInfoLiveDataProperty.postValue(downloadTaskInfoList.toList())
        }
    }

    /**
     * Waits for any reload to finish, then reads the record straight from the database. The
     * callback runs on the runScope coroutine, not the caller's thread.
     */
    fun getTaskInfo(taskKey: String, callback: (TaskInfo?) -> Unit) {
        DownloadScopes.runScope.launch {
            closeCondition.block()
            callback(downloadDatabase.downloadInfoDao().getByTaskKey(taskKey)?.let { TaskInfo.toTaskInfo(it) })
        }
    }

    /**
     * Shares the per-key mutex with requestDeleteTask, so an insert and a delete for one key never
     * overlap; they run in the order they acquire it.
     */
    fun saveTaskInDb(task: DownloadTask, downloadInfo: DbDownloadInfo) {
        DownloadScopes.runScope.launch {
            withTaskPersistence(task.taskKey) {
                downloadDatabase.downloadInfoDao().insert(downloadInfo)
            }
        }
    }

    /**
     * Does nothing for unknown keys. The count can include this task itself if it is already
     * active.
     */
    fun startTask(taskKey: String, autoStart: Boolean) {
        synchronized(operationLock) {
            val downloadTask = synchronized(lock) {
                activeTasks[taskKey]
            } ?: return

            if (countActiveDownloads() < DownloadSettings.getMaxDownloadTask()) {
                downloadTask.release()
            } else if (autoStart) {
                // 队列已满：让最后一个活跃任务让出名额
                findLastActiveTask()?.prepare()
                downloadTask.release()
            } else {
                // 队列已满：任务未处于 START 状态时排队等待
                val isStarted = synchronized(lock) {
                    // Keeps a running task from being demoted to waiting just because the queue is
                    // full.
                    downloadTaskInfoList.any { it.taskKey == taskKey && it.state == "START" }
                }
                if (!isStarted) {
                    downloadTask.prepare()
                }
            }
        }
    }

    /**
     * Entry point for task state reports stamped with a generation. The per-key LiveData is posted
     * before the lists change, and list membership depends on TaskInfo's equals.
     */
    fun updateTaskInfo(taskInfo: TaskInfo, generation: Long) {
        val taskKey = taskInfo.taskKey
        val taskInfoLiveData = synchronized(lock) {
            if (generation != currentGeneration) return
            taskLiveDataMap[taskKey]
        }
        taskInfoLiveData?.postValue(taskInfo)

        var isSuccess = false
        var shouldScheduleTasks = true
        synchronized(lock) {
            if (generation != currentGeneration) return
            if (taskInfo.state == "SUCCESS") {
                isSuccess = true
                if (!successTaskInfoList.contains(taskInfo)) {
                    // A finished entry is prepended to the success list and removed from the
                    // unfinished list.
                    successTaskInfoList.add(0, taskInfo)
                }
                if (downloadTaskInfoList.contains(taskInfo)) {
                    downloadTaskInfoList.remove(taskInfo)
                }
            } else {
                if (!downloadTaskInfoList.contains(taskInfo)) {
                    downloadTaskInfoList.add(0, taskInfo)
                } else {
                    downloadTaskInfoList[downloadTaskInfoList.indexOf(taskInfo)] = taskInfo
                }
            }
            when (taskInfo.state) {
                "START" -> {
                    // Sorts by position in taskStates, for example START 0, PAUSE 1, PENDING 2; a
                    // state missing from the array gets -1 and sorts first.
                    downloadTaskInfoList.sortWith { first, second ->
                        taskStates.indexOf(first.state) - taskStates.indexOf(second.state)
                    }
                    shouldScheduleTasks = false
                }

                "SUCCESS" -> Unit
                "ERROR" -> Unit
                "PAUSE" -> Unit
                else -> {
                    shouldScheduleTasks = false
                }
            }
        }

        if (isSuccess) {
            postSuccessTaskInfoLiveData(generation)
        }
        postDownloadTaskInfoLiveData(generation)
        if (shouldScheduleTasks) {
            // Scheduling takes operationLock, and it runs in its own coroutine after both lists
            // have been posted.
            DownloadScopes.runScope.launch {
                scheduleTasks(generation)
            }
        }
    }

    /**
     * Collects WAIT_NETWORK tasks under lock and releases them only when the network test passes.
     * Debug builds require Wi-Fi, other builds any network. Their state already counts as active,
     * so the limit is not rechecked.
     */
    fun resumeWaitNetworkTasks() {
        synchronized(operationLock) {
            val readyTasks = mutableListOf<DownloadTask>()
            synchronized(lock) {
                downloadTaskInfoList.forEach { taskInfo ->
                    val task = activeTasks[taskInfo.taskKey] ?: return@forEach
                    if (taskInfo.state == "WAIT_NETWORK") readyTasks.add(task)
                }
            }
            if (if (!DownloadSettings.isDebug()) NetworkMonitor.isNetworkAvailable() else NetworkMonitor.isWifi()) {
                readyTasks.forEach(DownloadTask::release)
            }
        }
    }

    /**
     * Serializes work per task key with a refcounted mutex. If A holds it and B waits, refCount is
     * 2; when A ends it drops to 1, and when B ends the entry is removed. The Mutex is not
     * reentrant, so action must not call this again with the same key.
     */
    suspend fun <T> withTaskPersistence(
        taskKey: String,
        action: suspend () -> T,
    ): T {
        val entry = synchronized(keyLocks) {
            keyLocks.getOrPut(taskKey) { RefCountedLock() }.also { it.refCount++ }
        }
        return try {
            entry.mutex.withLock { action() }
        } finally {
            // Runs even if action throws, so the count always drops back.
            synchronized(keyLocks) {
                entry.refCount--
                if (entry.refCount == 0 && keyLocks[taskKey] === entry) {
                    keyLocks.remove(taskKey)
                }
            }
        }
    }

    /**
     * 按最大下载数调整任务：名额有空余时启动等待中的任务，超出时让多余的活跃任务让出名额。
     *
     * @param generation 不为 null 时，仅在与当前 generation 一致时执行。
     */
    private fun scheduleTasks(generation: Long?) {
        // Decisions are made under lock, and the resulting prepare/release calls happen outside it
        // but still inside operationLock.
        synchronized(operationLock) {
            val pendingTasks = ArrayList<DownloadTask>()
            val stopTask = mutableListOf<DownloadTask>()
            val maxDownloadTask = DownloadSettings.getMaxDownloadTask()
            val startCount = synchronized(lock) {
                if (generation != null && generation != currentGeneration) return
                val taskCount = downloadTaskInfoList.count {
                    isActiveStatus(it.state)
                }
                // With a maximum of 3 and 1 active, this is 2, so the first two PENDING entries in
                // list order are released. With a maximum of 2 and 4 active, it is -2, so the last
                // two active entries are told to wait.
                var pendingCount = maxDownloadTask - taskCount
                when {
                    pendingCount > 0 -> {
                        // 已分配的任务数小于最大数量
                        for (taskInfo in downloadTaskInfoList) {
                            if (taskInfo.state == "PENDING" && pendingCount > 0) {
                                activeTasks[taskInfo.taskKey]?.let { task ->
                                    pendingTasks.add(task)
                                }
                                // Decremented even when no task object exists for the entry, so
                                // that entry still uses up a slot in this pass.
                                pendingCount--
                            }
                            if (pendingCount == 0) {
                                break
                            }
                        }
                    }

                    pendingCount < 0 -> {
                        // 已分配的任务数大于最大数量
                        for (index in downloadTaskInfoList.indices.reversed()) {
                            val taskInfo = downloadTaskInfoList[index]
                            if (isActiveStatus(taskInfo.state) && pendingCount < 0) {
                                activeTasks[taskInfo.taskKey]?.let { task ->
                                    stopTask.add(task)
                                }
                                pendingCount++
                            }
                            if (pendingCount == 0) {
                                break
                            }
                        }
                    }

                    else -> {}
                }
                taskCount
            }

            ServiceLocator.logger.d(
                "DownloadDispatcher",
                "configMaxDownloadTask=${maxDownloadTask}, downloadStartCount=${startCount}"
            )
            // Waiting tasks are demoted before new ones are released.
            stopTask.forEach(DownloadTask::prepare)
            pendingTasks.forEach(DownloadTask::release)
        }
    }

    /**
     * Passes null so scheduling runs whatever the current generation.
     */
    fun scheduleAllTasks() {
        scheduleTasks(null)
    }

    /**
     * Each listener is bound to the generation it was created for.
     */
    private fun createTaskListener(generation: Long) = TaskInfoCallback(generation)

    /**
     * Skips everything if the database has been swapped since the request, compared by identity.
     * Only lists that actually changed are posted, and scheduling reruns when an unfinished entry
     * leaves because that may free a slot. The per-key LiveData receives null but stays in
     * taskLiveDataMap.
     */
    private fun removeTask(taskKey: String, operation: DeleteOperation) {
        var isDownloadInfo = false
        var isSuccessInfo = false
        synchronized(operationLock) {
            val taskInfoLiveData = synchronized(lock) {
                if (operation.database !== downloadDatabase) return
                activeTasks.remove(taskKey)
                isDownloadInfo = downloadTaskInfoList.removeAll { it.taskKey == taskKey }
                isSuccessInfo = successTaskInfoList.removeAll { it.taskKey == taskKey }
                taskLiveDataMap[taskKey]
            }
            if (isDownloadInfo) {
                postDownloadTaskInfoLiveData()
                scheduleAllTasks()
            }
            if (isSuccessInfo) {
                postSuccessTaskInfoLiveData()
            }
            taskInfoLiveData?.postValue(null)
        }
    }

    /**
     * Marks the key pending at once so enqueueTask refuses it, and snapshots generation, database
     * and task under lock. The callback gets true once the rows are deleted, false if the database
     * was swapped. It runs after the per-key mutex is released.
     */
    fun requestDeleteTask(
        taskKey: String,
        deleteFile: Boolean,
        callback: (Boolean) -> Unit
    ) {
        val operation = synchronized(lock) {
            val operationId = lastOperationId + 1
            lastOperationId = operationId
            pendingRequests[taskKey] = operationId
            DeleteOperation(
                operationId,
                currentGeneration,
                downloadDatabase,
                activeTasks[taskKey]
            )
        }
        DownloadScopes.runScope.launch {
            closeCondition.block()
            // Waits for reload and then takes the per-key mutex, so stopping, memory removal and
            // row deletion do not overlap a save for the same key.
            withTaskPersistence(taskKey) {
                val task = operation.task
                // 停止下载任务
                task?.stop()
                // 通知页面回调
                removeTask(taskKey, operation)
                val result = synchronized(lock) {
                    if (operation.database !== downloadDatabase) return@synchronized false
                    // Thread, info and BT resume rows go in one transaction, run while lock is
                    // held.
                    downloadDatabase.runInTransaction {
                        downloadDatabase.taskThreadDao().deleteByTaskKey(taskKey)
                        downloadDatabase.downloadInfoDao().deleteByTaskKey(taskKey)
                        downloadDatabase.btResumeDao().deleteByTaskKey(taskKey)
                    }
                    true
                }
                // If deletes 5 and 6 target the same key, delete 5 finishing leaves entry 6 in
                // place.
                removePendingRequest(taskKey, operation.id)
                result
            }.also(callback)
        }
    }

    /**
     * Returns the task for the last active entry, which may be null, without trying earlier
     * entries.
     */
    private fun findLastActiveTask(): DownloadTask? {
        synchronized(lock) {
            for (index in downloadTaskInfoList.indices.reversed()) {
                val taskInfo = downloadTaskInfoList[index]
                if (isActiveStatus(taskInfo.state)) {
                    return activeTasks[taskInfo.taskKey]
                }
            }
            return null
        }
    }

    private fun removePendingRequest(taskKey: String, operationId: Long) {
        synchronized(lock) {
            if (pendingRequests[taskKey] == operationId) {
                pendingRequests.remove(taskKey)
            }
        }
    }

    /**
     * Returns the cached per-key LiveData or creates one, seeding it from memory or, failing that,
     * from an async database read. The read result is posted only if the generation is unchanged
     * and the map still holds this exact instance.
     */
    fun getAutoManageLiveTaskInfo(taskKey: String): MutableLiveData<TaskInfo?> {
        return taskLiveDataMap[taskKey] ?: run {
            val initialData = TaskInfoLiveData(taskKey)
            val taskInfo = findTaskInfo(taskKey)
            if (taskInfo != null) {
                initialData.postValue(taskInfo)
            } else {
                val (generation, databaseWhenCalled) = synchronized(lock) {
                    currentGeneration to downloadDatabase
                }
                DownloadScopes.runScope.launch {
                    val dbTaskInfo =
                        databaseWhenCalled.downloadInfoDao().getByTaskKey(taskKey)
                    if (dbTaskInfo != null) {
                        synchronized(lock) {
                            if (generation == currentGeneration && taskLiveDataMap[taskKey] === initialData) {
                                initialData.postValue(TaskInfo.toTaskInfo(dbTaskInfo))
                            }
                        }
                    }
                }
            }
            taskLiveDataMap[taskKey] = initialData
            initialData
        }
    }

}
