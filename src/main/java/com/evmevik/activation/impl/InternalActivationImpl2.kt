/*
 * Runs a device activation flow. Once a config is stored and activation is started, the
 * advertising-ID callback opens a chain of network calls: a device-id query, then a sign-in, then
 * possibly an install report. Each call posts to a URL built from the config's host and path, and
 * its result is stored through ActivationDataReader. Attribution parsers arrive through
 * dispatchParser, which uses shouldDispatch and needInstall to decide whether the channel warrants
 * another install report. A network callback restarts the chain when connectivity returns; it is
 * gated by the volatile needRequest flag and a 5-second gap since the last startTrack. initConfig
 * should run before startActivation so the request URLs and callbacks come from the config.
 */
package com.evmevik.activation.impl

import app.activation.ActivationDataReader
import app.activation.LoggerHolder
import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkRequest
import app.api.RemoteApi
import app.api.ServiceFactory
import com.evmevik.channel.parser.interfaces.IParser
import com.evmevik.activation.utils.ActivationContextProvider
import com.evmevik.activation.utils.DeviceIdInfoReporter
import com.evmevik.activation.utils.DeviceInfoCollector
import com.evmevik.activation.utils.DispatchReporter
import com.evmevik.channel.utils.GaidExtractor
import com.evmevik.common.ext.ExtensionsPlaceholder
import com.evmevik.common.ext.launchCoroutine
import com.evmevik.nettier.okhttp.NetException
import kotlinx.coroutines.delay
import activation.ActivationListener
import app.config.ClientConfig
import com.evmevik.channel.install.InstallManager
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

/**
 * Holds all flow state in plain fields on one instance, so the flags below persist across every
 * trigger for the instance's lifetime.
 */
class InternalActivationImpl2 : ActivationListener {
    /**
     * Null until initConfig; startTrack returns early without it, and the callbacks below are
     * skipped.
     */
    private var config: ClientConfig? = null
    /**
     * Cleared only after a successful sign-in, so later chains skip that request.
     */
    private var signInNeeded = true
    /**
     * Set by the first advertising-ID callback; launchNetRequest does nothing before that.
     */
    private var channelReady = false
    /**
     * Counts every getInstallRequest call, from any trigger; reInstall stops once it reaches 5.
     */
    private var installCount = 0
    /**
     * Timestamp of the last tracking start with crash tracking enabled, passed to DispatchReporter
     * with each dispatched parser.
     */
    private var trackStartTime = 0L
    /**
     * Set when a "(not set)" channel was installed today in GMT+8, and reported alongside each
     * dispatch.
     */
    private var sameDayInstall = false
    /**
     * Updated by every startTrack call, even without a config, and used as the debounce reference
     * in onAvailable.
     */
    private var lastStartTime = 0L

    private val contextLazy by lazy { ActivationContextProvider.INSTANCE.getContext() }

    // 标记是否需要发起网络请求
    @Volatile
    private var needRequest: Boolean = true

    // 网络回调实现
    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        // Runs the request chain and tracking again only when a request is still pending and more
        // than 5000 ms have passed since startTrack. Example: 3000 ms after startTrack nothing
        // happens; after 6000 ms both run, and startTrack resets the 5-second window.
        override fun onAvailable(network: Network) {
            super.onAvailable(network)
            LoggerHolder.getLogger().d(TAG, "network onAvailable, needRequest: $needRequest")
            if (needRequest) {
                if (System.currentTimeMillis() - lastStartTime > 5000) {
                    launchNetRequest()
                    startTrack()
                }
            }
        }
    }

    /**
     * Stores the config and starts tracking right away. Lifecycle callbacks are registered only
     * when activityClass is set and the provided context is an Application. The network callback
     * is registered inside a coroutine; an onAvailable that arrives within 5 seconds of this call
     * is ignored because startTrack has just set lastStartTime.
     */
    fun initConfig(config: ClientConfig) {

        this@InternalActivationImpl2.config = config
        LoggerHolder.getLogger().d(TAG, "initConfig")
        startTrack()
        //是否开启了后台检测
        if (config.activityClass != null) {
            val ctx = ActivationContextProvider.INSTANCE.getContext()
            if (ctx is Application) {
                ctx.registerActivityLifecycleCallbacks(ActivityLifecycle())
            }
            ExtensionsPlaceholder()
        }

        // 注册网络状态监听
        launchCoroutine {
            getAppContext()?.let {
                if (it is Application) {
                    val connectivityManager =
                        it.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                    connectivityManager.registerNetworkCallback(
                        NetworkRequest.Builder().build(), networkCallback
                    )
                }
            }
        }
    }

    /**
     * Treats the user as missing exactly when no did entity is stored.
     */
    private fun isUserInfoMissing() =
        ActivationDataReader.instance.loadDidEntity() == null

    companion object {
        private const val TAG = "InternalActivationImpl2"
    }

    /**
     * The branch order decides the result: a version change wins first, then an empty cached
     * channel, then a missing or "UNKNOWN" new channel (which gives false), then any difference.
     * Example: cached "google-play" with new "organic" gives true; the same cache with null gives
     * false. With null, as launchNetRequest passes, only the first two branches can return true.
     */
    private fun needInstall(pubChannel: String?): Boolean {
        val activationDataReader = ActivationDataReader.instance
        // 缓存的渠道为空，说明是第一次安装
        val cacheChannel = activationDataReader.getActivationInstallChannel()
        when {
            activationDataReader.isVersionChanged() -> {
                LoggerHolder.getLogger().d(TAG, "needInstall: firstOpenAfterUpdate - true")
                return true
            }

            cacheChannel.isBlank() -> {
                LoggerHolder.getLogger().d(TAG, "needInstall: installedChannel is empty")
                //第一次安装，不管前面拿到的是不是真实渠道，都直接上报
                return true
            }

            pubChannel.isNullOrBlank() || "UNKNOWN" == pubChannel -> {
                LoggerHolder.getLogger().d(TAG, "needInstall: newChannel - $pubChannel")
                return false
            }

            cacheChannel != pubChannel -> {
                return true
            }

            else -> {
                LoggerHolder.getLogger().d(
                    TAG,
                    "needInstall: hasInstalledChannel - $cacheChannel, newChannel - $pubChannel"
                )
                return false
            }
        }
    }

    /**
     * 缓存的渠道为(not set)时，判断安装日期是否为今天（GMT+8）
     */
    private fun isSameDayInstall(): Boolean {
        val activationDataReader = ActivationDataReader.instance
        val cacheChannel = activationDataReader.getActivationInstallChannel()
        if ("(not set)" == cacheChannel) {
            // 获取中国时区的SimpleDateFormat对象
            val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.US)
            val timeZone = TimeZone.getTimeZone("GMT+08")
            sdf.timeZone = timeZone

            // 获取记录的安装时间的日期部分
            val installTime = activationDataReader.getInstallTime()
            val installDate = sdf.format(installTime)

            // 获取当前时间的日期部分
            val currentDate = sdf.format(System.currentTimeMillis())

            // 比较安装日期和当前日期
            return installDate.equals(currentDate, ignoreCase = true)
        }
        return false
    }

    /**
     * The cap of 5 covers all install calls counted so far, not only the reinstalls.
     */
    private suspend fun reInstall() {
        if (installCount < 5) {
            LoggerHolder.getLogger().d(TAG, "reInstall")
            getInstallRequest("re_install")
        }
    }

    /**
     * Does not send any request itself; the chain begins once the advertising-ID callback fires.
     */
    fun startActivation() {
        LoggerHolder.getLogger().d(TAG, "startActivation")
        /*
        * 检测渠道有没有更新
        * */
        registerChannelListener()
    }

    /**
     * needRequest is cleared before the suspending calls, so a trigger that arrives meanwhile
     * returns early. It is restored when the did or sign-in step fails, so the next network
     * availability retries.
     */
    private fun launchNetRequest() {
        launchCoroutine {
            // 渠道回调之前不发起请求
            if (!channelReady) return@launchCoroutine
            if (!needRequest) return@launchCoroutine
            needRequest = false
            /*
            * 如果有角色信息调用过getDidRequest，则不会再调
            * */
            if (!fetchDidRequest()) {
                needRequest = true
                return@launchCoroutine
            }
            /*
            * signIn接口调用过，则不会再调
            * */
            if (!getSignInRequest()) {
                needRequest = true
                return@launchCoroutine
            }

            // Waits 6 seconds after sign-in, then sends an install report only on first install
            // (empty cached channel) or the first open after an update, because the new channel
            // passed is null.
            delay(6000)
            //如果渠道没有被处理过，则处理一下
            if (needInstall(null)) {
                // 仅当首次安装或升级后首次打开时
                ActivationDataReader.instance.refreshChannel("wait_install_invoke")
                getInstallRequest("wait_install_invoke")
            }
        }
    }

    /**
     * An empty install channel starts a full dispatch. Otherwise, a "(not set)" channel installed
     * today triggers the fallback dispatch and marks sameDayInstall. The whole block runs only
     * when isEnableCrash is set.
     */
    private fun startTrack() {
        lastStartTime = System.currentTimeMillis()
        val config = config ?: return
        //是否开启了拉新
        LoggerHolder.getLogger().d(TAG, "startTrack")
        if (config.isEnableCrash) {
            trackStartTime = System.currentTimeMillis()
            InstallManager.getInstance().prepare()
            if (isInstallChannelEmpty()) {
                InstallManager.getInstance().startDispatch(this)
            } else if (isSameDayInstall()) {
                sameDayInstall = true
                InstallManager.getInstance().dispatchFallback(this)
            }
            ActivationDataReader.instance.init()
            DeviceIdInfoReporter.reportIfNeeded()
        }
    }

    /**
     * A null parser or a blank referrer ends here without notifying the listener or the reporter.
     * Otherwise the listener and reporter always receive the parser, whether or not an install
     * report was sent.
     */
    override fun dispatchParser(parser: IParser?) {
        launchCoroutine {
            if (parser == null) {
                return@launchCoroutine
            }
            val refer = parser.referrer
            if (refer.isNullOrBlank()) {
                return@launchCoroutine
            }

            LoggerHolder.getLogger().d(TAG, "dispatch info: ${parser.source}  ${parser.channelCode}  ${parser.referrer}")
            // 相同的渠道不再发起安装上报
            val isNeedInstall = shouldDispatch(parser) && needInstall(parser.source)
            if (isNeedInstall) {
                val activationDataReader = ActivationDataReader.instance
                // 仅当首次安装或升级后首次打开时
                if (activationDataReader.refreshChannel("dispatch_install") && !isUserInfoMissing()) {
                    LoggerHolder.getLogger().d(
                        TAG,
                        "ready to getInstallRequest, pub:${parser.source}  cache: ${activationDataReader.getChannel()}"
                    )
                    getInstallRequest("dispatch_install")
                }
            }

            config?.listener?.dispatchParser(parser)
            DispatchReporter.reportDispatch(parser, trackStartTime, sameDayInstall)
        }

    }

    /**
     * Example: cached "(not set)" with who 1 and code 60002 gives true; cached "organic" under the
     * same values gives false. An install who of 60001 blocks dispatch unless the cached channel
     * is blank, "UNKNOWN" or "DEFAULT".
     */
    private fun shouldDispatch(parser: IParser): Boolean {
        val activationDataReader = ActivationDataReader.instance
        // 缓存的渠道
        val cacheChannel = activationDataReader.getActivationInstallChannel()
        val who = activationDataReader.getInstallWho()
        LoggerHolder.getLogger().d(
            TAG,
            "dispatch: who - ${parser.channelCode}, referrer: ${parser.referrer}, installChannel: $cacheChannel"
        )
        return when {
            cacheChannel.isBlank() || cacheChannel == "UNKNOWN" || cacheChannel == "DEFAULT" -> true
            who == 60001 -> false
            else -> when (parser.channelCode) {
                60007, 60004, 60006 -> true
                else -> {
                    "google-play" == cacheChannel || "(not set)" == cacheChannel
                }
            }
        }
    }

    /**
     * 是否渠道为空
     */
    private fun isInstallChannelEmpty() =
        ActivationDataReader.instance.getActivationInstallChannel().isBlank()

    /**
     * Returns the context taken from ActivationContextProvider on first access; the lazy delegate
     * reuses that value afterwards.
     */
    private fun getAppContext(): Context? {
        return contextLazy
    }

    /**
     * 获取角色信息
     */
    private suspend fun fetchDidRequest(): Boolean {
        LoggerHolder.getLogger().d(TAG, "getDidRequest, need: ${isUserInfoMissing()}")
        if (!isUserInfoMissing()) return true
        DispatchReporter.reportGetDidRequest()
        val url = "${config?.apiHost}${config?.didPath}"
        val result = runCatching {
            val remoteApi = ServiceFactory.getService(RemoteApi::class.java)
            remoteApi.postQuery(url, DeviceInfoCollector.INSTANCE.collectInfoTypeA())
        }
        result.exceptionOrNull()?.let { throwable ->
            DispatchReporter.reportGetDidFailure("run_catching")
            LoggerHolder.getLogger().e(
                TAG,
                "getDidRequest, onResponseFailure msg: ${throwable.message}",
                throwable
            )
            //上报失败
            config?.callback?.onError(throwable)
        }
        val responseEntry = result.getOrNull()
        if (responseEntry != null && responseEntry.isSuccessful && responseEntry.data != null) {
            LoggerHolder.getLogger().d(TAG, "getDidRequest, onResponseSuccess: ${responseEntry.data}")
            DispatchReporter.reportGetDidResponse(responseEntry.data)
            //上报成功
            ActivationDataReader.instance.setDidEntity(responseEntry.data)
            config?.callback?.onSuccess(responseEntry.data)
            return true
        } else {
            DispatchReporter.reportGetDidFailure("parse_result")
            LoggerHolder.getLogger().e(
                TAG,
                "getDidRequest, onResponseSuccess onFailed, status:${responseEntry?.status}, msg:${responseEntry?.msg}"
            )
            //上报失败
            config?.callback?.onError(
                NetException(
                    responseEntry?.status.toString(),
                    responseEntry?.msg
                )
            )
            return false
        }
    }

    /**
     * 检测渠道有没有更新，有则发起getInstallRequest
     */
    private fun registerChannelListener() {
        ActivationDataReader.instance.requestGaid(object :
            GaidExtractor.GaidCallback {
            override fun onGaid(pubGaid: String?) {
                channelReady = true
                // 检测渠道有没有更新
                launchNetRequest()

            }

            override fun onFinished() {

            }
        })

    }

    /**
     * 上报安装信息
     */
    private suspend fun getInstallRequest(invoke: String) {
        LoggerHolder.getLogger().d(TAG, "getInstallRequest")
        installCount++
        DispatchReporter.reportInstallInvoke("start", invoke, installCount)
        DispatchReporter.reportInstallRequest()
        val url = "${config?.apiHost}${config?.installPath}"
        val result = runCatching {
            val remoteApi = ServiceFactory.getService(RemoteApi::class.java)
            remoteApi.postVerify(url, DeviceInfoCollector.INSTANCE.collectInfoTypeB())
        }
        result.exceptionOrNull()?.let { throwable ->
            DispatchReporter.reportInstallFailure("run_catching")
            LoggerHolder.getLogger().e(
                TAG,
                "getInstallRequest onResponseFailure: msg - ${throwable.message}",
                throwable
            )
            //上报失败
            config?.onInstallFinished()
            DispatchReporter.reportInstallInvoke(
                "response_fail",
                invoke,
                installCount
            )
        }
        val responseEntry = result.getOrNull()
        if (responseEntry != null && responseEntry.isSuccessful && responseEntry.data != null) {
            //上报成功
            val activationDataReader = ActivationDataReader.instance
            LoggerHolder.getLogger().d(
                TAG,
                "getInstallRequest isSuccess, onResponseSuccess: ${activationDataReader.getInstallInfo()}"
            )

            val pubInstall = activationDataReader.getChannel()

            activationDataReader.setActivationInstallChannel(pubInstall)

            activationDataReader.setInstallWho(activationDataReader.getWho())

            activationDataReader.setDidEntity(responseEntry.data)

            config?.onInstallFinished()
            DispatchReporter.reportInstallResponse(responseEntry.data)
            DispatchReporter.reportInstallInvoke("suc", invoke, installCount)
        } else {
            DispatchReporter.reportInstallFailure("parse_result")
            LoggerHolder.getLogger().e(
                TAG,
                "getInstallRequest, onResponseSuccess onFailed, status:${responseEntry?.status}, msg:${responseEntry?.msg}"
            )
            //上报失败
            config?.onInstallFinished()
            DispatchReporter.reportInstallInvoke("response_null", invoke, installCount)
            needRequest = true
        }
    }

    /**
     * 上报结果
     */
    private suspend fun getSignInRequest(): Boolean {
        LoggerHolder.getLogger().d(TAG, "getSignInRequest, need: $signInNeeded")
        if (!signInNeeded) return true
        DispatchReporter.reportSignInRequest()
        val path = "${config?.apiHost}${config?.signInPath}"
        val result = runCatching {
            val remoteApi = ServiceFactory.getService(RemoteApi::class.java)
            remoteApi.postPublish(path, DeviceInfoCollector.INSTANCE.collectInfoTypeC())
        }
        result.exceptionOrNull()?.let { throwable ->
            DispatchReporter.reportSignInFailure("run_catching")
            LoggerHolder.getLogger().e(
                TAG,
                "getSignInRequest, onResponseFailure msg: ${throwable.message}",
                throwable
            )
            config?.onSignInFinished()
        }
        val responseEntry = result.getOrNull()
        if (responseEntry == null || !responseEntry.isSuccessful || responseEntry.data == null) {
            DispatchReporter.reportSignInFailure("parse_result")
            //上报失败
            LoggerHolder.getLogger().e(
                TAG,
                "getSignInRequest onResponseSuccess: fail, status:${responseEntry?.status}, msg:${responseEntry?.msg}"
            )
            config?.onSignInFinished()
            return false
        }
        //上报成功
        LoggerHolder.getLogger().d(TAG, "getSignInRequest onResponseSuccess: success")
        signInNeeded = false
        DispatchReporter.reportSignInResponse(responseEntry.data)
        ActivationDataReader.instance.setDidEntity(responseEntry.data)
        ActivationDataReader.instance.setIpCountry(responseEntry.data?.country)
        if (1 == responseEntry.data?.reinstall) {
            reInstall()
        }
        config?.onSignInFinished()
        return true
    }

}
