/*
 * Drives Play Feature Delivery installs of on-demand modules and reports progress and results to a
 * single registered InstallCallback. installModules requests only the modules not yet installed
 * and records the session id returned by startInstall. The listener added by registerCallback then
 * forwards updates for that session alone. Failures from starting the install or from a FAILED
 * update go through handleInstallError. There, the install either ends with onFailure or gets a
 * delayed retry of the last pending modules, capped per error code. All state lives in plain
 * fields without locking.
 */
package com.evmevik.feature_delivery

import android.app.Activity
import android.content.Context

import app.analytics.ContextHolder
import delivery.InstallCallback
import delivery.UninstallListener
import com.evmevik.feature_delivery.utils.ReportHelper
import logging.LogCenter

import com.google.android.gms.tasks.Task
import com.google.android.play.core.splitinstall.SplitInstallException
import com.google.android.play.core.splitinstall.SplitInstallManager
import com.google.android.play.core.splitinstall.SplitInstallManagerFactory
import com.google.android.play.core.splitinstall.SplitInstallRequest
import com.google.android.play.core.splitinstall.SplitInstallSessionState
import com.google.android.play.core.splitinstall.SplitInstallStateUpdatedListener
import com.google.android.play.core.splitinstall.model.SplitInstallErrorCode
import com.google.android.play.core.splitinstall.model.SplitInstallSessionStatus

import com.evmevik.common.ext.runDelayed
import com.evmevik.common.utils.NetUtils

import java.util.concurrent.TimeUnit

object FeatureDeliveryManager {

    /**
     * Set only inside a scheduled retry so the next installModules keeps retryCounts;
     * installModules clears it at once.
     */
    private var retrying = false

    val uninstallListener: UninstallListener? = null

    /**
     * Throws on first use if no ContextHolder is registered, so every call that reaches the
     * SplitInstallManager fails the same way.
     */
    private val contextLazy: Lazy<Context> = lazy {
        com.evmevik.common.utils.ServiceLocator.getOptional(ContextHolder::class.java)?.getContext()
            ?: throw IllegalStateException("Need impl ${ContextHolder::class.java.simpleName} interface")
    }

    val context: Context
        get() = contextLazy.value

    private fun getSplitInstallManager(): SplitInstallManager {
        return splitInstallManagerLazy.value
    }

    private val splitInstallManagerLazy = lazy {
        SplitInstallManagerFactory.create(context)
    }

    /**
     * -1 until an install starts, then the id from startInstall. It becomes 0 once the session is
     * installed, canceled or ends with an error that is not retried.
     */
    private var mySessionId = -1

    private var callback: InstallCallback? = null

    /**
     * 跟踪当前会话 ID 和最后状态
     */
    private val sessionStates: MutableMap<Int, SplitInstallSessionState> = mutableMapOf()

    /**
     * The list retry reinstalls; it is replaced only when a new request has at least one missing
     * module.
     */
    private var pendingModules: ArrayList<String> = arrayListOf()

    /** 重试计数追踪 */
    private val retryCounts = mutableMapOf<Int, Int>()

    /**
     * Must be called before installModules for updates to reach the callback; each call registers
     * the same listener again and replaces the callback.
     */
    fun registerCallback(cb: InstallCallback) {
        getSplitInstallManager().registerListener(stateListener)
        callback = cb
    }

    /**
     * @param delayMillis 延迟重试毫秒数
     * @param code        标识错误代码
     * @param maxRetries  最大重试次数
     */
    fun retry(delayMillis: Long = 5_000L, code: Int = -99999, maxRetries: Int = 1) {
        // Attempts are counted per error code. With maxRetries 3, counts 0, 1 and 2 each schedule
        // a retry, and the fourth failure goes to onFailure; the default allows one retry.
        val count = retryCounts[code] ?: 0
        if (count < maxRetries) {
            ReportHelper.reportRetryInstall(code, count)
            retryCounts[code] = count + 1
            runDelayed(delayMillis, TimeUnit.MILLISECONDS) {
                // Marks this call as a retry so installModules keeps the counts that cap these
                // attempts.
                retrying = true
                installModules(pendingModules, uninstallListener)
            }
        } else {
            callback?.onFailure(code)
        }
    }

    fun startConfirmationDialog(state: SplitInstallSessionState, activity: Activity, requestCode: Int) {
        getSplitInstallManager().startConfirmationDialogForResult(state, activity, requestCode)
    }

    /**
     * 启动模块安装
     */
    fun installModules(moduleNames: List<String>, uninstallListener: UninstallListener? = null) {
        ReportHelper.reportStartInstall(moduleNames, retrying)
        // A request from outside starts every error code's count again from zero.
        if (!retrying) {
            retryCounts.clear()
        }
        retrying = false
        val uninstallNames = arrayListOf<String>()
        moduleNames.forEach {
            if (!isInstalled(it)) {
                uninstallNames.add(it)
            }
        }
        if (uninstallNames.isEmpty()) {
            LogCenter.shared.getService().info("FeatureDeliveryManager", "uninstall module is empty!!!")
            // Nothing missing: no request is sent, no callback fires, and pendingModules keeps its
            // previous value.
            return
        }
        pendingModules = uninstallNames
        // 请求需要安装的所有模块
        val requestBuilder = SplitInstallRequest.newBuilder()
        uninstallNames.forEach {
            requestBuilder.addModule(it)
        }
        val request = requestBuilder.build()

        val task = getSplitInstallManager()
                .startInstall(request)
        // The id is known only once this task succeeds; updates that arrive earlier do not match
        // mySessionId and are ignored.
        task.addOnSuccessListener {
            ReportHelper.reportStartInstallSuccess(uninstallNames, it)
            // 记录本次安装的会话 ID
            mySessionId = it
        }.addOnFailureListener {
            onInstallFailure(uninstallNames, it)
        }
    }

    private fun registerStateListener() {
        // Queries all current sessions; onSessionsQueried cancels every one of them, whoever
        // started it.
        getSplitInstallManager()
                .getSessionStates()
                .addOnCompleteListener {
                    onSessionsQueried(it)
                }
    }

    private fun onInstallFailure(uninstallNames: ArrayList<String>, it: Exception) {
        if (it is SplitInstallException) {
            ReportHelper.reportStartInstallFail(mySessionId, it.errorCode, it.message)
            handleInstallError(it.errorCode, uninstallNames)
        } else {
            // Other exceptions get the same -99999 code that retry uses by default, with no retry.
            callback?.onFailure(-99999)
        }
    }

    /**
     * 安装状态管理
     */
    private fun onSessionStateUpdated(state: SplitInstallSessionState) {
        LogCenter.shared.getService().info("FeatureDeliveryManager", "SplitInstallStateUpdatedListener, status: ${state.status()}  sessionId: ${state.sessionId()}  mySessionId: $mySessionId")
        ReportHelper.reportStateUpdate(
            state.sessionId(),
            mySessionId,
            state.status(),
            state.errorCode(),
            retryCounts.isNotEmpty()
        )
        // 存储会话ID与会话状态集合
        sessionStates[state.sessionId()] = state
        // 只处理当前会话ID和外部会话ID一致的安装状态
        if (mySessionId != state.sessionId()) {
            // Updates from other sessions are stored above but produce no callback.
            return
        }
        val errorCode = state.errorCode()
        when (state.status()) {
            SplitInstallSessionStatus.DOWNLOADING -> {
                callback?.onDownloading(state.bytesDownloaded(), state.totalBytesToDownload())
            }
            SplitInstallSessionStatus.INSTALLED -> {
                // 0 marks the session as finished, so no later update matches it.
                mySessionId = 0
                callback?.onInstalled()
            }
            SplitInstallSessionStatus.FAILED -> {
                // The session's own module list matters only for
                // INCOMPATIBLE_WITH_EXISTING_SESSION, which cancels by module.
                handleInstallError(errorCode, state.moduleNames())
            }
            SplitInstallSessionStatus.CANCELED -> {
                mySessionId = 0
                callback?.onFailure(errorCode)
            }
            SplitInstallSessionStatus.REQUIRES_USER_CONFIRMATION -> {
                callback?.onRequiresConfirmation(state)
            }
        }
    }

    private fun onSessionsQueried(task: Task<List<SplitInstallSessionState>>) {
        if (task.isSuccessful && task.result != null) {
            task.result.forEach {
                // 取消之前下载的
                cancelSession(it.sessionId())
            }
        }
    }

    /**
     * 取消请求安装中的状态
     */
    fun cancelSession(sessionId: Int? = null) {
        ReportHelper.reportCancelInstall(sessionId ?: -1, mySessionId)
        // Without an id, the current session is canceled; if no install was ever started, nothing
        // is canceled, though the report above is still sent.
        if (sessionId == null && mySessionId == -1) {
            return
        }
        val sid = sessionId ?: mySessionId
        val task = getSplitInstallManager().cancelInstall(sid)
        task.addOnSuccessListener {
            // A state is dropped only on a successful cancel; after a failed cancel,
            // hasPendingSession still sees it.
            sessionStates.remove(sid)
        }
    }

    /**
     * 按模块名取消安装任务
     */
    fun cancelByModule(moduleName: String) {
        getSplitInstallManager()
                .getSessionStates()
                .addOnCompleteListener { task ->
                    onModuleCancelQueried(moduleName, task)
                }
    }

    private fun onModuleCancelQueried(moduleName: String, task: Task<List<SplitInstallSessionState>>) {
        if (task.isSuccessful && task.result != null) {
            task.result.forEach {
                LogCenter.shared.getService().info("FeatureDeliveryManager", "cancelInstall, status: ${it.status()}  sessionId: ${it.sessionId()} modulesName: ${it.moduleNames()}  cancelName: $moduleName")
                ReportHelper.reportCancelInstallDetail(moduleName, it.moduleNames(), it.sessionId(), it.status())
                // Cancels each session whose module list holds the name, even when it also carries
                // other modules.
                if (it.moduleNames().contains(moduleName)) {
                    cancelSession(it.sessionId())
                }
            }
        }
    }

    /**
     * 查询模块是否有等待中或下载中的会话
     */
    fun hasPendingSession(moduleName: String): Boolean {
        var result = false
        // Scans every stored state, so a PENDING or DOWNLOADING entry counts until a later update
        // for that session or a successful cancel replaces it.
        sessionStates.forEach { (_, state) ->
            if ((state.status() == SplitInstallSessionStatus.PENDING || state.status() == SplitInstallSessionStatus.DOWNLOADING) && state.moduleNames().contains(moduleName)) {
                result = true
            }
        }
        return result
    }

    /**
     * 重试安装
     */
    fun retryInstall() {
        // The cancels run asynchronously, so only the retry delay separates them from the
        // reinstall.
        registerStateListener()
        retry(code = SplitInstallErrorCode.ACTIVE_SESSIONS_LIMIT_EXCEEDED)
    }

    fun handleNoNetwork() {
        // With no network at all, the failure is reported at once; otherwise up to three delayed
        // retries are allowed.
        if (NetUtils.getNetworkType(context) == "no_net") {
            callback?.onFailure(SplitInstallErrorCode.NETWORK_ERROR)
        } else {
            retry(code = SplitInstallErrorCode.NETWORK_ERROR, maxRetries = 3)
        }
    }

    /**
     * 获取已安装模块
     */
    fun getInstalledModules(): Set<String> {
        return getSplitInstallManager().installedModules
    }

    /**
     * 安装异常处理
     */
    fun handleInstallError(errorCode: Int, moduleNames: List<String>) {
        LogCenter.shared.getService().info("FeatureDeliveryManager", "handleException $errorCode")
        // Retry branches use the error code as the count key, so different errors do not share a
        // limit; unlisted codes reach the empty else and produce no callback.
        when (errorCode) {
            SplitInstallErrorCode.NETWORK_ERROR -> { // 网络错误 -6
                handleNoNetwork()
            }
            SplitInstallErrorCode.ACTIVE_SESSIONS_LIMIT_EXCEEDED -> { // 最大并行请求 -1
                retryInstall()
            }
            SplitInstallErrorCode.SERVICE_DIED -> { // 服务死亡 -9
                retry(code = errorCode)
            }
            SplitInstallErrorCode.SPLITCOMPAT_VERIFICATION_ERROR, // -11
            SplitInstallErrorCode.SPLITCOMPAT_EMULATION_ERROR, // -12
            SplitInstallErrorCode.SPLITCOMPAT_COPY_ERROR, // -13
            SplitInstallErrorCode.ACCESS_DENIED // 访问被拒绝 -7
            -> {
                retry(code = errorCode)
            }
            SplitInstallErrorCode.INTERNAL_ERROR -> { // 内部错误 -100
                retry(code = errorCode)
            }
            SplitInstallErrorCode.MODULE_UNAVAILABLE -> { // 模块不可用 -2
                retry(code = errorCode)
            }
            SplitInstallErrorCode.INCOMPATIBLE_WITH_EXISTING_SESSION -> { // 不兼容现有会话 -8
                // 取消包含这些模块的安装会话
                moduleNames.forEach {
                    // Each cancel waits on a session query, while the retry below is scheduled at
                    // once.
                    cancelByModule(it)
                }
                retry(code = errorCode)
            }
            SplitInstallErrorCode.INSUFFICIENT_STORAGE -> { // 存储空间不足 -10
                // 本地存储空间已满，无法下载模块
                mySessionId = 0
                // Full storage ends the install with no retry.
                callback?.onFailure(errorCode)
            }
            SplitInstallErrorCode.INVALID_REQUEST -> { // 无效请求 -3
                mySessionId = 0
                callback?.onFailure(errorCode)
            }
            SplitInstallErrorCode.SESSION_NOT_FOUND, // 会话不存在 -4
            SplitInstallErrorCode.API_NOT_AVAILABLE, // 动态功能API不可用 -5
            SplitInstallErrorCode.PLAY_STORE_NOT_FOUND, // 未找到商店 -14
            SplitInstallErrorCode.APP_NOT_OWNED // 应用未从商店安装 -15
            -> {
                mySessionId = 0
                callback?.onFailure(errorCode)
            }
            else -> {
            }
        }
    }

    fun isInstalled(vararg moduleNames:String): Boolean {
        // With no arguments, the empty list is contained in any set, so the result is true.
        return getInstalledModules().containsAll(moduleNames.toList())
    }


    /**
     * Kept as one field, so every registerListener call receives the same instance.
     */
    private val stateListener = SplitInstallStateUpdatedListener { onSessionStateUpdated(it) }


}
