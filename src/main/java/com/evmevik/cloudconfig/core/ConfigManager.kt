/*
 * Holds a process-wide cache of remote configuration as section → function → JSON, loads it from
 * local storage, refreshes it from a network service and merges new data so that only changed
 * entries reach per-function listeners. init loads the stored JSON and signature on a background
 * task and opens ready. The main process then fetches, starts a refresh timer and network
 * monitoring, while other processes watch a content URI and reload from storage when it changes.
 * fetchConfig allows one request at a time. FetchCallback retries failures, and on success passes
 * the data to updateRemoteConfig, which merges, persists, drops derived caches and notifies
 * listeners on the main thread. remoteConfig, sectionCache, configCache and lastUtime are guarded
 * by lock.
 */
package com.evmevik.cloudconfig.core

import android.annotation.SuppressLint
import android.content.ContentValues
import android.database.ContentObserver
import android.os.ConditionVariable
import android.os.Handler
import android.os.Looper
import app.callbacks.HostConfig
import app.callbacks.MessageSender
import app.callbacks.RequestCallback
import app.callbacks.UpdateListener
import app.cloudconfig.CloudConfigHolder
import app.cloudconfig.ConfigUris
import app.cloudconfig.LongLogPrinter
import app.cloudconfig.NetworkMonitor
import app.cloudconfig.StatsReporter
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import com.evmevik.cloudconfig.publish.ErrorCode
import com.evmevik.cloudconfig.publish.FunctionUpdateListener
import com.evmevik.cloudconfig.publish.IFunction
import com.evmevik.common.utils.NetUtils
import com.evmevik.nettier.publish.response.ResponseEntry
import app.network3.ApiCache
import app.network3.SectionService
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import app.task.TaskScheduler
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

object ConfigManager {

    /**
     * Storage key for the merged config JSON in CloudConfigHolder. init and ConfigObserver read
     * it, and updateRemoteConfig writes it.
     */
    private const val kLocalCloudConfig = "local_cloud_torranor"

    /**
     * Storage key for the host signature that is saved after each successful response.
     */
    private const val kSignature = "signature"

    /** 内存缓存：完整远端配置 */
    private var remoteConfig = HashMap<String, Map<String, JsonElement>>()

    /** 按 section、function 两级缓存的已解析 ConfigFunction */
    private val sectionCache = HashMap<String, HashMap<String, ConfigFunction>>()

    /** 按 "${section}${function}" 注册的单项配置监听 */
    val functionListeners by lazy { HashMap<String, ArrayList<MessageSender>>() }

    /** 监听 fetchConfig 拉取开始/成功/失败 */
    private val fetchListeners by lazy { ArrayList<RequestCallback>() }

    /** 内容更新监听 */
    private val updateListeners by lazy { ArrayList<UpdateListener>() }

    /** 当前签名 */
    private var signature = ""

    /** 最后一次配置更新时间戳 */
    private var lastUtime: Long = -1

    /**
     * Set at the end of init's background task, just before ready opens. fetchConfig and
     * getSection read it without the lock to decide whether to wait on ready.
     */
    @Volatile
    private var initialized: Boolean = false

    /**
     * Guards remoteConfig, sectionCache, configCache and lastUtime. Listener lists and signature
     * are used outside it.
     */
    private val lock = Any()

    /** 是否正在请求远端配置 */
    private val isRequesting = AtomicBoolean(false)

    /**
     * Shared instance used both to parse stored or fetched JSON and to serialize the merged map.
     */
    val gson = Gson()

    /**
     * Opened once init has loaded local data. In the shown code it is never closed again, so later
     * block calls return at once.
     */
    val ready = ConditionVariable()

    /**
     * Bound to the main looper, so onChange runs on the main thread. Only non-main processes
     * register it.
     */
    private val observer = ConfigObserver(Handler(Looper.getMainLooper()))

    /** 主进程配置刷新定时器 */
    private var configListener: RefreshTimer? = null

    /**
     * Set only by init, and it stays null until then. fetchConfig reports CONFIG_ERROR while it is
     * null.
     */
    @SuppressLint("StaticFieldLeak")
    var hostConfig: HostConfig? = null
        private set

    /** 完整远端配置的 JSON 缓存 */
    private var configCache: String? = null

    /**
     * Returns at once only after a previous init's task has finished. The loading itself runs
     * asynchronously, so callers must not expect data on return.
     */
    fun init(config: HostConfig) {
        if (initialized) return
        hostConfig = config

        // Local data is loaded before ready opens, so threads waiting on ready see the restored
        // config rather than an empty map.
        TaskScheduler.shared.execute {
            val localConfig = CloudConfigHolder.getString(kLocalCloudConfig, "")
            if (!localConfig.isNullOrBlank()) {
                val map = parseRemoteConfig(localConfig)
                if (!map.isNullOrEmpty()) {
                    // The map is replaced in place, and configCache and sectionCache are cleared
                    // so derived views are rebuilt from the loaded data.
                    synchronized(lock) {
                        remoteConfig.clear()
                        remoteConfig.putAll(map)
                        configCache = null
                        sectionCache.clear()
                        updateLastUtime()
                    }
                }
            }

            // Restoring the signature lets the first fetch send section versions for an
            // incremental request.
            val sign = CloudConfigHolder.getString(kSignature, "")
            if (!sign.isNullOrBlank()) {
                signature = sign!!
            }

            // initialized is set before ready opens. A caller that sees false blocks until open,
            // and a caller that sees true skips waiting.
            initialized = true
            ready.open()

            // Only the main process talks to the network. This fetchConfig call runs on the init
            // task after ready is open, so it does not block.
            if (ConfigUris.isMainProcess) {
                ConfigManager.fetchConfig()
                configListener = RefreshTimer()
                configListener?.schedule(config.getRefreshInterval())
                NetworkMonitor.registerCallback()
            } else {
                // Registration failures are reported, not thrown. The process then keeps the
                // config loaded at startup.
                try {
                    config.getContext().contentResolver.registerContentObserver(ConfigUris.fetchUpdateUri, true, observer)
                } catch (e: Exception) {
                    StatsReporter.reportRegisterCoError(e.message ?: "")
                }
            }
        }
    }

    /** 获取缓存配置 JSON，无缓存时由当前配置生成 */
    fun getCachedJson(): String {
        // Serialization is lazy and memoized. updateRemoteConfig replaces the cache, and init or
        // cleanCacheForce reset it to null.
        synchronized(lock) {
            return configCache ?: gson.toJson(remoteConfig).also { configCache = it }
        }
    }

    /**
     * The emptiness check reads remoteConfig without taking the lock.
     */
    fun fetchConfigIfEmpty() {
        if (remoteConfig.isEmpty()) {
            fetchConfig()
        }
    }

    /**
     * Only a first call resets retryCount, so retries scheduled by FetchCallback keep counting
     * toward the limit of three.
     */
    fun fetchConfig(isRetry: Boolean = false) {
        if (!isRetry) {
            retryCount.set(0)
        }

        // Blocks the calling thread until init has loaded local data.
        if (!initialized) {
            ready.block()
        }

        // These early exits report an error without setting isRequesting, so they never hold up
        // later fetches.
        val config = hostConfig
        if (config == null) {
            val code = ErrorCode.CONFIG_ERROR
            notifyFetchFailed(code.getCode(), code.getMsg())
            return
        }
        if (!NetUtils.isNetworkAvailable(config.getContext())) {
            val code = ErrorCode.NET_ERROR
            notifyFetchFailed(code.getCode(), code.getMsg())
            return
        }

        // Only one request can be in flight. An overlapping call is logged and dropped with no
        // listener callback.
        if (!isRequesting.compareAndSet(false, true)) {
            CloudLog.logger?.w("ConfigManager", "isRequesting!")
            return
        }

        // If the host signature differs from the saved one, for example saved "a" and host "b",
        // the version string is empty and a full config is requested.
        val hostSignature = hostConfig?.getHostInfo()?.getSignature() ?: ""
        // 签名未变时才带上本地各 section 的版本号做增量拉取
        val sectionVersions = if (hostSignature == signature) getCachedSectionVersions() else ""
        // The start time is handed to the callback, which uses it to report request cost.
        val startTime = System.currentTimeMillis()
        notifyFetchStart()

        val service = ApiCache.getService(SectionService::class.java)
        service.fetchSection(hostConfig?.getAppKey() ?: "", sectionVersions).enqueue(FetchCallback(hostSignature, startTime))
    }

    /** 返回缓存里现存 remoteConfig 各个 section 的版本号(以逗号隔开,如果不存在,就传空串) */
    fun getCachedSectionVersions(): String {
        // Each section becomes section_utime. For example, "home" with utime 100 and "pay" with no
        // utime give "home_100,pay_0", in HashMap iteration order.
        val versions = ArrayList<String>()
        synchronized(lock) {
            for ((section, values) in remoteConfig) {
                versions.add("${section}_${getSectionUtime(values)}")
            }
        }
        return if (versions.isEmpty()) "" else versions.joinToString(",")
    }

    /** 更新 lastUtime 缓存 */
    private fun updateLastUtime() {
        // lastUtime is the largest section utime, for example 5 for sections at 3 and 5. It is -1
        // when remoteConfig is empty.
        synchronized(lock) {
            var maxUtime = -1L
            for ((_, values) in remoteConfig) {
                val utime = getSectionUtime(values)
                if (utime > maxUtime) {
                    maxUtime = utime
                }
            }
            lastUtime = maxUtime
        }
    }

    /** 从 function 配置对象中提取 utime */
    fun getFunctionUtime(element: JsonElement?): Long {
        // Returns 0 when the element is not an object, has no numeric "utime", or the conversion
        // throws.
        var utime = 0L
        if (element != null && element.isJsonObject) {
            val timeElement = element.asJsonObject.get("utime")
            if (timeElement != null && timeElement.isJsonPrimitive && timeElement.asJsonPrimitive.isNumber) {
                try {
                    utime = timeElement.asJsonPrimitive.asLong
                } catch (e: Exception) {
                    CloudLog.logger?.e("ConfigManager", "getFunctionUtime error:" + e.message, e)
                }
            }
        }
        return utime
    }

    /** 从 section 中提取 utime */
    fun getSectionUtime(values: Map<String, JsonElement>?): Long {
        // "utime" is read as a key of the section map itself, beside the function entries. Null,
        // missing or non-numeric values give 0.
        if (values == null) return 0
        val utimeElement = values["utime"]
        return if (utimeElement != null && utimeElement.isJsonPrimitive && utimeElement.asJsonPrimitive.isNumber) {
            try {
                utimeElement.asJsonPrimitive.asLong
            } catch (e: Exception) {
                CloudLog.logger?.e("ConfigManager", "getSectionUtime error:" + e.message, e)
                0
            }
        } else {
            0
        }
    }

    /** 合并新远端配置到现有缓存：记录 utime 变化、新增或删除的 section/function，随后写入磁盘并通知变更 */
    fun updateRemoteConfig(remoteConfigString: String) {
        try {
            val remoteConfig = parseRemoteConfig(remoteConfigString)
            val keys = ArrayList<String>()
            val cacheKeys = ArrayList<String>()
            if (!remoteConfig.isNullOrEmpty()) {
                synchronized(lock) {
                    for ((section, values) in remoteConfig) {
                        val oldValues = this.remoteConfig[section]
                        for ((function, newValue) in values) {
                            val oldValue = oldValues?.get(function)
                            // A section's own "utime" entry is also walked as a function. Being a
                            // primitive, it counts as changed only when it is new.
                            if (oldValue == null || isUtimeChanged(oldValue, newValue)) {
                                keys.add(section)
                                cacheKeys.add(function)
                            }
                        }
                        // Functions present before but absent now also count as changed, so their
                        // listeners are told about the removal.
                        if (oldValues != null) {
                            for ((function, _) in oldValues) {
                                if (values[function] == null) {
                                    keys.add(section)
                                    cacheKeys.add(function)
                                }
                            }
                        }
                        this.remoteConfig[section] = values
                    }
                    // sectionCache holds ConfigFunction objects built from old values, so it is
                    // cleared. The new JSON is cached and persisted while still under the lock.
                    sectionCache.clear()
                    val json = gson.toJson(this.remoteConfig)
                    configCache = json
                    CloudConfigHolder.put(kLocalCloudConfig, json)
                }
                // Runs after the synchronized block. It takes the same lock again to recompute
                // lastUtime.
                updateLastUtime()
            }

            // Update listeners and other processes are notified only when at least one function
            // changed.
            if (cacheKeys.isNotEmpty()) {
                notifyUpdate()
                if (hostConfig != null) {
                    try {
                        // The main process calls notifyChange on the shared URI, which non-main
                        // processes observe. A non-main process calls insert on that URI instead.
                        if (ConfigUris.isMainProcess) {
                            hostConfig!!.getContext().contentResolver.notifyChange(ConfigUris.fetchUpdateUri, observer)
                        } else {
                            hostConfig!!.getContext().contentResolver.insert(ConfigUris.fetchUpdateUri, ContentValues())
                        }
                    } catch (e: Exception) {
                        StatsReporter.reportNotifyCoError(e.message ?: "")
                    }
                }
            }

            // onSuccess is posted on every call, even when nothing changed or parsing failed. This
            // includes calls made by ConfigObserver.
            TaskScheduler.shared.runOnMainThread {
                for (listener in fetchListeners.toList()) {
                    listener.onSuccess()
                }
                if (cacheKeys.isNotEmpty()) {
                    // Walks the parallel lists, so a section with several changed functions is
                    // notified once per function.
                    for (i in keys.indices) {
                        notifySectionUpdated(keys[i], cacheKeys[i])
                    }
                }
            }
        } catch (e: Exception) {
        }
    }

    /** 返回缓存的 section function，缺失则返回不存在的空项 */
    fun getSection(sectionKey: String, functionKey: String, blockReady: Boolean): ConfigFunction {
        // With blockReady false, a call made before init finishes reads whatever is loaded,
        // possibly nothing.
        if (blockReady && !initialized) {
            ready.block()
        }
        // The result is memoized per section and function even when the entry is missing. An empty
        // ConfigFunction is kept until a merge, load or clean clears sectionCache.
        synchronized(lock) {
            val sectionFunctions = sectionCache.getOrPut(sectionKey) { HashMap() }
            var functions = sectionFunctions[functionKey]
            if (functions == null) {
                val values = remoteConfig[sectionKey]
                functions = ConfigFunction(sectionKey, functionKey, values?.get(functionKey))
                sectionFunctions[functionKey] = functions
            }
            return functions
        }
    }

    /** 返回 section function 的 IFunction 视图，每次按当前配置新建 */
    fun getDefaultFunction(sectionKey: String, functionKey: String): IFunction {
        // Builds a new object on every call, so the result reflects the config at call time.
        synchronized(lock) {
            return DefaultFunction(sectionKey, functionKey, remoteConfig[sectionKey]?.get(functionKey))
        }
    }

    /** 按 "${section}${function}" 注册单项配置监听，变更时收到该项的 IFunction */
    fun addFunctionUpdateListener(sectionKey: String, functionKey: String, listener: FunctionUpdateListener) {
        // The wrapper ignores the data passed by send and builds a fresh IFunction through
        // getDefaultFunction.
        functionListeners.getOrPut(sectionKey + functionKey) { ArrayList() }.add(MessageSender { section, function, _ ->
            listener.onFunctionUpdate(section, function, getDefaultFunction(section, function))
        })
    }

    /**
     * Duplicate registrations are ignored. The list itself is not synchronized.
     */
    fun registerUpdateListener(updateListener: UpdateListener) {
        if (!updateListeners.contains(updateListener)) updateListeners.add(updateListener)
    }

    fun addFetchListener(fetchListener: RequestCallback) {
        if (!fetchListeners.contains(fetchListener)) fetchListeners.add(fetchListener)
    }

    fun removeUpdateListener(updateListener: UpdateListener) {
        updateListeners.remove(updateListener)
    }

    fun removeFetchListener(fetchListener: RequestCallback) {
        fetchListeners.remove(fetchListener)
    }

    /**
     * Values that are not both objects count as unchanged. Objects without a numeric utime both
     * read 0 and also count as unchanged.
     */
    fun isUtimeChanged(oldValues: JsonElement?, newValues: JsonElement): Boolean {
        if (oldValues == null) return true
        return if (oldValues.isJsonObject && newValues.isJsonObject) {
            getFunctionUtime(oldValues) != getFunctionUtime(newValues)
        } else {
            false
        }
    }

    /**
     * The JSON is built on the main thread when delivered, so listeners get the latest cached
     * config.
     */
    fun notifyUpdate() {
        TaskScheduler.shared.runOnMainThread {
            val json = getCachedJson()
            for (listener in updateListeners.toList()) {
                listener.onUpdate(json)
            }
        }
    }

    /**
     * The failure is logged here, and listeners are then called on the main thread.
     */
    private fun notifyFetchFailed(errorCode: Int, errorMsg: String) {
        CloudLog.logger?.e("ConfigManager", "update config fail, code:$errorCode, error:$errorMsg")
        TaskScheduler.shared.runOnMainThread {
            for (listener in fetchListeners.toList()) {
                listener.onError(errorCode, errorMsg)
            }
        }
    }

    /**
     * The listener map key is the section key and function key concatenated with no separator,
     * matching how functionListeners entries are registered.
     */
    private fun notifySectionUpdated(sectionKey: String, functionKey: String) {
        // getSection blocks on ready, and its cached ConfigFunction is what each sender receives.
        val senders = functionListeners[sectionKey + functionKey]
        if (senders != null) {
            val data = getSection(sectionKey, functionKey, true)
            for (sender in senders.toList()) {
                sender.send(sectionKey, functionKey, data)
            }
        }
    }

    /**
     * Posted to the main thread, so onStart may arrive after work that was posted earlier.
     */
    fun notifyFetchStart() {
        TaskScheduler.shared.runOnMainThread {
            for (listener in fetchListeners.toList()) {
                listener.onStart()
            }
        }
    }

    /**
     * Returns null on bad JSON and reports the raw text. A literal "null" also parses to null.
     */
    private fun parseRemoteConfig(jsonText: String): Map<String, Map<String, JsonElement>>? {
        val type = object : TypeToken<Map<String, Map<String, JsonElement>>>() {}.type
        return try {
            gson.fromJson<Map<String, Map<String, JsonElement>>>(jsonText, type)
        } catch (e: Exception) {
            CloudLog.logger?.e("ConfigManager", "gson parse error!", e)
            StatsReporter.reportItemRequestFail(jsonText, e.message ?: "")
            null
        }
    }

    /**
     * Clears all caches and persisted storage. The in-memory signature is kept, so the next fetch
     * still compares against it.
     */
    fun cleanCacheForce() {
        synchronized(lock) {
            sectionCache.clear()
            remoteConfig.clear()
            configCache = null
            lastUtime = -1
            CloudConfigHolder.clear()
        }
    }

    /**
     * Shared by all requests. It is reset on success, after the final failure and on each
     * non-retry fetchConfig.
     */
    private val retryCount = AtomicInteger(0)

    /**
     * Captures the host signature at request time, so a later change to it does not affect what is
     * saved for this response.
     */
    private class FetchCallback(
        private val hostSignature: String,
        private val startTime: Long,
    ) : Callback<ResponseEntry<Any>?> {
        // The first three failures each schedule a retry after 3000 ms. The fourth makes
        // retryCount 4, so it resets the count and reports failure: four attempts in all.
        // isRequesting is released before the retry so that fetchConfig can take it again.
        override fun onFailure(
            call: Call<ResponseEntry<Any>?>,
            t: Throwable,
        ) {
            // 最多重试 3 次，每次间隔 3 秒
            if (retryCount.incrementAndGet() <= 3) {
                isRequesting.set(false)
                CloudLog.logger?.i("ConfigManager", "Retrying in... (${retryCount.get()}/3)")
                TaskScheduler.shared.postTagged("fetchConfig", { fetchConfig(true) }, 3000)
            } else {
                retryCount.set(0)
                isRequesting.set(false)
                val errorCode = ErrorCode.UNKNOWN.getCode()
                notifyFetchFailed(errorCode, t.message ?: "")
                val cost = System.currentTimeMillis() - startTime
                StatsReporter.reportRequestFail(cost, t.message ?: "")
            }
        }

        // Processing moves off the callback thread. The finally block releases isRequesting and
        // resets retries on every path, including errors.
        override fun onResponse(call: Call<ResponseEntry<Any>?>, response: Response<ResponseEntry<Any>?>) {
            TaskScheduler.shared.execute {
                try {
                    try {
                        // An unsuccessful status reports the error without retrying.
                        if (!response.isSuccessful) {
                            notifyFetchFailed(ErrorCode.UNKNOWN.getCode(), response.message())
                            return@execute
                        }
                        val result = response.body()
                        // Only the data field is re-serialized. Null data becomes "null", which
                        // merges nothing, but the signature is still saved.
                        val json = gson.toJson(result?.getData())
                        updateRemoteConfig(json)
                        // The signature is saved after the merge, so the next fetch can send
                        // section versions.
                        signature = hostSignature
                        CloudConfigHolder.put(kSignature, hostSignature)
                        val cost = System.currentTimeMillis() - startTime
                        // retryCount is reported here before finally resets it, giving the number
                        // of retries this success took.
                        StatsReporter.reportRequestSuccess(cost, json.length, retryCount.get())
                        LongLogPrinter.printChunked("ConfigManager", "update config succ! data = $json")
                    } catch (e: Exception) {
                        CloudLog.logger?.e("ConfigManager", "onResponse, error:" + e.message, e)
                    }
                } finally {
                    retryCount.set(0)
                    isRequesting.set(false)
                }
            }
        }
    }

    /**
     * Reloads the persisted JSON and merges it through updateRemoteConfig. Only functions whose
     * utime differs from this process's copy notify listeners.
     */
    class ConfigObserver(handler: Handler) : ContentObserver(handler) {
        override fun onChange(selfChange: Boolean) {
            super.onChange(selfChange)
            val jsonText = CloudConfigHolder.getString(kLocalCloudConfig, "")
            if (!jsonText.isNullOrBlank()) {
                updateRemoteConfig(jsonText)
            }
        }
    }
}
