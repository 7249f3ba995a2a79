/*
 * Starts and configures the app's SDKs, networking, crash and log monitoring, push token
 * registration and install-referrer reporting from one singleton. initApp or initAppWithMain runs
 * at process start: both initialise Firebase, build one SdkConfig from the build* factory methods
 * and hand it to NetworkSdk, start Bootstrap, and in the main process set up BugCanary before
 * posting initLogAndMonitors, which needs the GoldenEye instance that BugCanary creates.
 * startLowOnMain later runs the activity-bound work: install referrer, push token request, call
 * service wiring, and the downloader and timezone tasks. Push token registration is a chain:
 * checkPlayServices on a worker, then handlePlayServicesAvailability on the main thread, then the
 * FCM token callback on pushExecutor, then bindFcmToken, with 30-second retries until the count
 * passes 5. Plain flags make the one-shot steps run once per process, and
 * AppContextHolder.appContext must be set before most methods run.
 */
package com.veldelin.app

import account.AccountStore
import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.SystemClock
import android.util.Log
import apimgr.AppReporterHolder
import appmonitor.AppMonitor
import bgtask.BackgroundTasks
import bootstrap.Bootstrap
import buildenv.DebugFlags
import callevent.CallEventListener
import com.veldelin.app.biz.chat.notification.CallNotificationBar
import channel.ChannelManager
import channel3.CallMsgDispatcher
import flutter.channel.ChannelRegistry
import flutter.channel.LogHandler
import codec.ReferrerCodec
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.tasks.Task
import com.google.firebase.Firebase
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.crashlytics
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.firebase.remoteconfig.remoteConfig
import com.google.firebase.remoteconfig.remoteConfigSettings
import com.evmevik.audit.AuditConfig
import com.evmevik.audit.AuditFacade
import com.evmevik.channel.utils.ReferrerUtils
import com.evmevik.common.utils.DeviceUtils
import com.evmevik.common.utils.ProcessUtils
import com.evmevik.common.utils.ServiceLocator
import com.evmevik.doh.DohRaceResolver as DohDns
import com.evmevik.feature_common_base.net.ServiceFactory
import com.evmevik.doh.IpMapConfig
import com.evmevik.domain_optimization_api.utils.HttpUrl
import com.evmevik.goldeneye.GoldenEye
import com.evmevik.goldeneye.bugcanary.BugCanary
import com.evmevik.goldeneye.logupload.LogUploadConfig
import com.evmevik.goldeneye.logupload.LogUploadPlugin
import com.evmevik.goldeneye.memorycanary.MemoryCanary
import com.evmevik.goldeneye.networktraffic.NetworkTrafficConfig
import com.evmevik.goldeneye.networktraffic.NetworkTrafficMonitor
import com.evmevik.goldeneye.utils.UploadTarget
import com.evmevik.hostname.DynamicHostConfig
import com.evmevik.hostname.DynamicHostnameGenerator
import com.evmevik.ip.optimization.IpOptimizationConfigManager
import com.evmevik.nettier.NetworkManager
import com.evmevik.nettier.publish.response.ResponseEntry
import com.evmevik.offline_resource.OfflineParams
import com.evmevik.offline_resource.OfflineResourceApi
import com.evmevik.cyvaren.base.report.ReportConfig2
import com.veldelin.app.biz.pay.PayHandler
import com.veldelin.app.model.DeviceShieldModel
import com.veldelin.module.config.AppConfig
import com.veldelin.module.service.call.CallService
import com.veldelin.module.service.channel_msg.handler.NetworkStatsReporter
import com.o2.main.proto.local.PbLocalMsgType
import com.o2.main.proto.net.PbPushEvent
import app.config3.CrashConfig
import crashproc.CrashProcessService
import com.evmevik.channel.parser.impl.DefaultChannelDecode as UrlValueDecoder
import app.device.PathUtil
import app.config.ClientConfig
import app.config.ResultCallback
import device.DeviceInfo
import devmode.DevSwitch
import midatix.IMidaTixOption as DnsHolder
import midatix.ConfigHolder as DnsRegistry
import app.download.task.DownloadConfig
import app.download.task.DownloadManager
import app.download.task.ReportConfig as MaxRetryHolder
import fallback.FallbackDataProvider
import app.domainconfig.BackupDomainInitConfig as FallbackConfig
import io.rong.common.rlog.RLog
import io.rong.push.RongPushClient
import ippool.Config as IpOptimizationConfig
import locale.LanguageHandler
import com.evmevik.zlog.config.ZLogConfig as LogConfig
import app.util.LogUtils
import app.config2.ClientConfig as ClientConfigKb
import app.netconfig.AppNetConfig
import app.looper.ReportConfig as NetReportOption
import app.channel.NetworkSdk
import app.channel.SdkConfig
import app.plugin.LazyPluginRegistry
import app.dispatch.ThreadLimitConfig
import app.push.LocalPushUtil
import app.push.PullPushUtil
import app.push2.MatePushEventListener
import pushapi.PushTokenApi
import app.callbacks.ConfigKeys
import rconfig.HttpConfig
import app.account.GoogleRefererApi
import report.ReportCenter
import reporter.ReporterFactory
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import service.PushService
import app.rtc.SignalingClient
import startup.StartupTasks
import analytics.events.EventLogger
import analytics.events.StatisticUtil
import app.task.TaskScheduler
import zalrolio.ZalroLio
import zalrolio.ZalroLioManager
import app.timeout.TimeoutConfig
import trace.TraceManager
import app.config4.ReportConfig
import traffic.TrafficListener
import app.traffic2.AllTraffic
import com.evmevik.zlog.ZLog
import java.io.File
import java.lang.ref.WeakReference
import java.time.ZoneId
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

object AppInitHelper {

    /**
     * Used by buildNetConfig as the public key only when AppConfig.config.rsaPublicKey is null.
     */
    private val publicKey = "MIGJAoGBAMGpC24EhTlfFg3Wd50EAxxKiLC+hK4KurIs8nRUvaLiPNQltTKt8Oc5mb+wYasYePvfV88xocwmPq8GplNZDjTSb8sqEw5TqQD9uvFCESrbYoxmu6oEqjKqizh06s4cGOrPIu9Fx3pfde2rlbQ6CMuBOTQ0UMRyBvhfIbvkmpM7AgMBAAE="

    // The call service holds its listener weakly; this keeps the app-wide one alive.
    private val callEventListener = CallEventListener()

    /**
     * One instance is shared as the parameter provider of both the client config from
     * buildNetworkConfig and the AppNetConfig from buildNetConfig.
     */
    private val cryptoProvider = RequestParams()
    /**
     * A single thread, so the install-referrer setup and disconnect callbacks run one at a time
     * and see each other's writes to the completed flag in initInstallReferrer.
     */
    private val installExecutor: ExecutorService by lazy {
        Executors.newSingleThreadExecutor { r -> Thread(r, "install-referrer") }
    }
    /**
     * Runs the completion listener of the FCM token task, so onFcmTokenResult and bindFcmToken
     * start on this thread rather than on the main thread.
     */
    val pushExecutor: ExecutorService by lazy {
        Executors.newSingleThreadExecutor { r -> Thread(r, "push-token-callback") }
    }
    /**
     * Guards startCallWarmup so the warmup task is posted at most once, even when initApp and
     * initAppWithMain both call it.
     */
    private val callWarmupStarted = AtomicBoolean(false)
    /**
     * Resolved on first use, which happens inside the traffic listener installed by
     * initLogAndMonitors.
     */
    private val pushService by lazy { ServiceLocator.get(PushService::class.java) }
    val messageRouter by lazy { ServiceLocator.get(CallMsgDispatcher::class.java) }
    /**
     * Evaluated once, when the object is first touched, so later DevSwitch changes do not reach
     * it. buildTraceConfig and buildNetConfig read the flags again on every call instead.
     */
    private val isDebug = DebugFlags.isDebug() || DevSwitch.isEnabled()

    /**
     * Set by the first initApp call, so any later call returns at once. initAppWithMain does not
     * check it.
     */
    private var crashRestartInited = false

    /**
     * Read and written only through isPushReady and setPushReady; nothing else in this object uses
     * it.
     */
    private var pushReady = false

    /**
     * Set only after a device id exists, so initInstallReferrer stays callable until the did is
     * known and then runs its lookup once.
     */
    private var referrerChecked = false

    /**
     * Set only after every monitor is installed and started. A call that finds no GoldenEye
     * instance leaves it false, so a later call can try again.
     */
    private var logMonitorsInited = false

    val isDebugBuild: Boolean
        get() = isDebug

    /**
     * Builds the HTTP client configuration that NetworkSdk receives, and that non-main processes
     * pass to NetworkManager.initNetwork. Limits and timeouts depend on the API level. On API 28,
     * enableHttp is true, giving 15 max requests, connect 3, read 3 and call 2. On API 29 or later
     * the values are 20, 5, 5 and 5.
     */
    fun buildNetworkConfig(): ClientConfigKb {
        val settings = NetReportOption().apply {
            enabled = true
            // Debug builds report from all 100 buckets; release from 2 (connect) and 1 (retries).
            batchSize = if (isDebug) 100 else 2
            retryCount = if (isDebug) 100 else 1
        }
        // Passed to setPaths as the list of allowed parameter names.
        val allowedPaths = listOf(
            "uuid",
            "sign",
            "network_type"
        )
        // Strict mode stays off for debug builds and on API 27.
        val enableStrict = !isDebug && Build.VERSION.SDK_INT != Build.VERSION_CODES.O_MR1
        // True below Android 10 (API 29). It selects the shorter timeouts and the lower request
        // limit below.
        val enableHttp = Build.VERSION.SDK_INT < Build.VERSION_CODES.Q
        return ClientConfigKb.ClientConfigBuilder(AppConfig.config.apiHost)
            .setKeepAlive(true)
            .setKey("YOUR_SIGN_KEY")
            .setCacheEnabled(isDebug)
            .setPaths(allowedPaths)
            .setMaxRequests(if (enableHttp) 15 else 20)
            .setConnectTimeout(if (enableHttp) 3 else 5)
            .setReadTimeout(if (enableHttp) 3 else 5)
            .setCallTimeout(if (enableHttp) 2L else 5L)
            .setStrictMode(enableStrict)
            .setAllowedHosts(
                listOf(
                    "/api/log/addlogs",
                    "/api/app-api/account/heartbeat",
                    "/api/appconfig/config/get",
                )
            )
            .setSettings(settings)
            .setParamProvider(cryptoProvider)
            .setLogReport(60, 50, AppConfig.config.baseUrl, AppConfig.config.logReportKey)
            .build()
    }

    /**
     * A substring test, so any host containing the text matches. For example,
     * "eu.api.app.example.net" matches as well as the exact host.
     */
    private fun isAppApiHost(host: String): Boolean {
        return host.contains("api.app.example") || host.contains("test-api.app.example")
    }

    /**
     * Full start-up for a process. The first call stores the Application in AppContextHolder,
     * which the later helpers read. Unlike initAppWithMain, it does not call initDynamicNet, and
     * it builds the SDK config in every process, not just the main one.
     */
    fun initApp(context: Application) {
        Log.d("Boost", "crashRestartInit   $crashRestartInited")
        if (crashRestartInited) return
        crashRestartInited = true
        AppContextHolder.appContext = context

        val accountStore = AccountStore
        // Read before accountStore.init below, and passed unchanged to reportAppStartup.
        val isFirstLaunch = accountStore.isFirstLaunch()

        val processName = ProcessUtils.getProcessName(context)
        // Only the main process has a name equal to the package name. Other processes, such as
        // ones with a ":suffix", skip the main-only steps.
        val isMainProcess = context.packageName == processName

        if (isMainProcess) {
            startCallWarmup()
        }

        RongPushClient.setPushEventListener(MatePushEventListener())

        accountStore.init(context)

        ChannelRegistry.registerHandlers(isMainProcess)

        // Runs before the SDK config is built. The device callback in that config and the
        // background task below both call Firebase.crashlytics.
        initFirebase()

        // Each builder input comes from one of this object's factory methods. setNetworkConfig
        // receives buildHttpConfig's result and setHttpConfig receives buildNetworkConfig's
        // result.
        val sdkConfig = SdkConfig.SdkConfigBuilder(context)
            .setUrl(AppConfig.config.baseUrl)
            .setNetworkConfig(buildHttpConfig(context))
            .setHttpConfig(buildNetworkConfig())
            .setLogConfig(buildLogConfig())
            .setUploadConfig(buildTraceConfig())
            .setPushConfig(buildNetConfig())
            .setStatIntercepts(listOf(EventLogger()))
            .setAppConfig(buildDeviceConfig(context))
            .build()
        NetworkSdk.init(context, sdkConfig)
        // Called right after NetworkSdk.init, in the same order as in initAppWithMain.
        AnrTimeline.flushPending()

        StatisticUtil.reportAppStartup(processName, isMainProcess, isFirstLaunch)
        ReportCenter.getInstance().setReporter(ReporterFactory.create())

        // If Bootstrap already reports ready, the startup tasks are resumed. Otherwise Bootstrap
        // is started with the context. Any exception is printed and start-up continues.
        try {
            if (Bootstrap.isReady()) {
                Bootstrap.setReady(true)
                StartupTasks.resume()
            } else {
                Bootstrap.start(context)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        messageRouter.register(NetworkStatsReporter())

        // initBugCanary runs synchronously here, so GoldenEye exists before the posted task calls
        // initLogAndMonitors, which returns early without it.
        if (isMainProcess) {
            initBugCanary(context)
        }

        TaskScheduler.execute {
            if (isMainProcess) {
                initLogAndMonitors()
                // The did exists only once the device id has been fetched. When the map has no
                // "did" entry, the crashlytics user id is left for buildDeviceConfig's onSuccess
                // to set.
                val did = NetworkManager.buildParams()["did"]
                did?.let {
                    LogUtils.info("AppInitHelper", "did -> $it")
                    Firebase.crashlytics.setUserId(it)
                }
                PullPushUtil.runPruneAsync()
                PullPushUtil.fetchPullPush()
                LocalPushUtil.scheduleRefresh()
            }
        }
    }

    /**
     * Configures host generation and DNS-over-HTTPS resolution. IP optimisation gets a 10-minute
     * setting together with the debug flag. Two resolvers are built from the same IpMapConfig. One
     * pre-resolves each host produced by DynamicHostnameGenerator; the other is registered as the
     * second DnsHolder.
     */
    fun initDynamicNet() {
        ZalroLioManager.updateConfig(ZalroLio())

        IpOptimizationConfigManager.updateConfig(
            IpOptimizationConfig(isDebug, 10L, TimeUnit.MINUTES, true)
        )

        FallbackDataProvider.setup(FallbackConfig())
        val appConfig = AppConfig.config
        val realnameDoh = IpMapConfig(
            appConfig.apiHost,
            appConfig.dohServer,
            appConfig.dohHosts,
            300L
        )

        // This resolver is captured by the onNewHostGenerate lambda below, and the lambda does not
        // use the lookup result.
        val enhanceDns = DohDns.create(realnameDoh)
        // Each changed host is resolved ahead of time through the DoH resolver.
        val hostConfig = DynamicHostConfig(
            onNewHostGenerate = { _, host ->
                val url = HttpUrl.parse("https://$host")
                enhanceDns.lookup(url.host)
            },
            checkIsReplaceableHost = {
                isAppApiHost(it)
            }
        )
        // The generator replaces only hosts that isAppApiHost accepts.
        DnsRegistry.register(
            DnsHolder(DynamicHostnameGenerator(hostConfig)),
            DnsHolder(DohDns.create(realnameDoh))
        )
    }

    /**
     * Entry point with the process kind passed in. It reads AppContextHolder.appContext (in
     * initFirebase and LanguageHandler) without setting it, so the holder must already be
     * assigned. It has no once-only guard of its own. Repeated calls are bounded only by the
     * guards inside startCallWarmup, initBugCanary and initLogAndMonitors.
     */
    fun initAppWithMain(context: Application, isMainProcess: Boolean) {
        if (isMainProcess) {
            startCallWarmup()
        }

        initFirebase()
        if (isMainProcess) {
            // Runs before NetworkSdk.init, so the host generator and the DNS holders are
            // registered first.
            initDynamicNet()

            val sdkConfig = SdkConfig.SdkConfigBuilder(context)
                .setUrl(AppConfig.config.baseUrl)
                .setNetworkConfig(buildHttpConfig(context))
                .setHttpConfig(buildNetworkConfig())
                .setLogConfig(buildLogConfig())
                .setUploadConfig(buildTraceConfig())
                .setPushConfig(buildNetConfig())
                .setStatIntercepts(listOf(EventLogger()))
                .setAppConfig(buildDeviceConfig(context))
                .build()

            NetworkSdk.init(context, sdkConfig)
            AnrTimeline.flushPending()
            LanguageHandler.init(AppContextHolder.appContext)

            ReportCenter.getInstance().setReporter(ReporterFactory.create())
            // Unlike in initApp, exceptions from Bootstrap are not caught here and propagate to
            // the caller.
            if (Bootstrap.isReady()) {
                Bootstrap.setReady(true)
                StartupTasks.resume()
            } else {
                Bootstrap.start(context)
            }
            messageRouter.register(NetworkStatsReporter())
            AuditFacade.init(
                AuditConfig.Builder().setUrl(AppConfig.config.sgwUrl).build()
            )
        } else {
            // Non-main processes skip NetworkSdk and get only the HTTP client and trace upload.
            NetworkManager.initNetwork(buildNetworkConfig())
            TraceManager.init(buildTraceConfig())
            // Only the ":acra" process also initialises the crash process service and BugCanary.
            if (ProcessUtils.getProcessName(context) == context.packageName + ":acra") {
                ServiceLocator.get(CrashProcessService::class.java).init(context, buildNetConfig())
                initBugCanary(context)
            }
        }

        // Runs before the task is posted, so GoldenEye is ready when initLogAndMonitors looks it
        // up.
        if (isMainProcess) {
            initBugCanary(context)
        }

        // ZalroLioManager was initialised by initDynamicNet above and is reset here off
        // the main thread before the monitors start.
        TaskScheduler.execute {
            if (isMainProcess) {
                ZalroLioManager.reset()
                initLogAndMonitors()

                val did = NetworkManager.buildParams()["did"]
                did?.let {
                    LogUtils.info("AppInitHelper", "did -> $it")
                    Firebase.crashlytics.setUserId(it)
                }

                PullPushUtil.runPruneAsync()
                PullPushUtil.fetchPullPush()
                LocalPushUtil.scheduleRefresh()
            }
            // Logged for every process, after the main-process work when there is any.
            LogUtils.info("AppInitHelper", "app init success, isMain: $isMainProcess")
        }
    }

    /**
     * compareAndSet flips the flag from false to true for exactly one caller. Every other call
     * returns without posting.
     */
    fun startCallWarmup() {
        if (!callWarmupStarted.compareAndSet(false, true)) return
        TaskScheduler.execute {
            warmupCallProtocol()
        }
    }

    /**
     * Reading the two enum constants forces their classes to load on the TaskScheduler thread. The
     * log records how long that took, along with their numeric values. A failure is logged and
     * never thrown.
     */
    private fun warmupCallProtocol() {
        val start = SystemClock.elapsedRealtime()
        try {
            val event = PbPushEvent.PbPushEvent_CALL_OPERATE
            val type = PbLocalMsgType.PbLocalMsgType_CALL_STATE
            Log.i(
                "AppInitHelper",
                "call protocol warmup durationMs=${SystemClock.elapsedRealtime() - start}, " +
                    "event=${event.value}, " +
                    "type=${type.value}"
            )
        } catch (e: Exception) {
            Log.e("AppInitHelper", "call protocol warmup failed", e)
        }
    }

    /**
     * Credentials and the app id come straight from AppConfig; nothing is cached between calls.
     */
    fun buildHttpConfig(context: Context): HttpConfig {
        return HttpConfig.Builder(context)
            .setAppKey(AppConfig.config.appKey)
            .setAppSecret(AppConfig.config.appSecret)
            .setAppId(AppConfig.config.appId)
            .build()
    }

    /**
     * Turns logging off when the remote "dev"/"device_shield" config's "logger" object matches
     * this device. The SDK level list is checked first, and model substrings are compared only
     * when it does not contain the current level. For example, model "SM-A105F" with an entry
     * "SM-A10" lowercases to a match, so logging is disabled. Nothing is re-enabled when no rule
     * matches. Any exception, including a missing config, is logged and swallowed.
     */
    fun initZLog() {
        try {
            val shieldConfig = ConfigKeys.getConfig("dev", "device_shield")
                .getObject("logger", DeviceShieldModel::class.java)

            val params = NetworkManager.getRequestParams()
            // The device model comes from the network layer's request params. If it is absent, no
            // model rule can match.
            val model = params["mod"]

            var shielded = false
            if (shieldConfig?.os?.contains(Build.VERSION.SDK_INT) == true) {
                shielded = true
            } else {
                (shieldConfig?.mod ?: emptyList()).forEach {
                    if (model != null && model.lowercase(Locale.ROOT).contains(it.lowercase(Locale.ROOT))) {
                        shielded = true
                    }
                }
            }
            LogUtils.info("AppInitHelper", "initZLog -> $shielded ")
            if (shielded) {
                ZLog.init(LogConfig.Builder().setEnabled(false).build())
                LogHandler.setEnabled(false)
            }

        } catch (e: Exception) {
            e.printStackTrace()
            LogUtils.error("AppInitHelper", "initZLog error: ${e.message}")
        }
    }

    /**
     * Also configures the LazyPluginRegistry singleton on every call: its logging follows isDebug,
     * and its errors go to LogUtils.exception, using a Throwable built from the message when there
     * is no cause. The level is 1 in debug builds and 3 otherwise. Files named "applog" are kept
     * for 2 days, unencrypted.
     */
    fun buildLogConfig(): LogConfig {
        val plugins = LazyPluginRegistry.getInstance()
        plugins.setLogEnabled(isDebug)
        LazyPluginRegistry.getInstance().setupErrorHandler { ex ->
            LogUtils.exception("LazyPluginRegistry", ex.message ?: "", ex.cause ?: Throwable(ex.message))
        }
        val logPath = PathUtil.getLogDirPath(AppContextHolder.appContext)
        return LogConfig.Builder()
            .setLevel(if (isDebug) 1 else 3)
            .setConsoleEnabled(true)
            .apply { encrypted = false }
            .apply { debugEnabled = isDebug }
            .setPath(logPath)
            .setName("applog")
            .setKeepDays(2)
            .build()
    }

    /**
     * Trace upload setup: 2 retries, a 60-value session setting and instant upload. Its debug flag
     * is read fresh, so it follows the current DevSwitch state.
     */
    fun buildTraceConfig(): ReportConfig {
        val debug = DebugFlags.isDebug() || DevSwitch.isEnabled()
        val reportConfig = ReportConfig.Builder()
            .withDebugEnabled(false)
            .withUploadHost(AppConfig.config.traceUrl)
            .setAppKey(AppConfig.config.traceAppKey)
            .setLogEnabled(debug)
            .setEnv(DevSwitch.envTag())
            .withRetryCount(2)
            .setSession(true, 60)
            .withInstantUpload(true)
            .build()
        return reportConfig
    }

    /**
     * Builds the config used as NetworkSdk's push config and passed to the crash process service.
     * The thread limit uses the CPU count clamped to 2..8: 1 core gives 2, 4 gives 4, 12 gives 8.
     * The report percentage is 100 when debug is on and 2 otherwise.
     */
    fun buildNetConfig(): AppNetConfig {
        val debug = DebugFlags.isDebug() || DevSwitch.isEnabled()
        val settings = ReportConfig2().apply {
            enabled = true
            percentage = if (debug) 100 else 2
        }
        val protectConfig = ThreadLimitConfig(
            DeviceUtils.cpuCount().coerceIn(2, 8),
            2
        )

        return AppNetConfig(
            enableDebug = debug,
            paramProvider = cryptoProvider,
            requestSigning = true,
            logEnabled = debug,
            publicKeyNo = "1",
            // AppConfig's RSA setting, when the run sets it (the local server's key), replaces this one.
            publicKey = AppConfig.config.rsaPublicKey ?: publicKey,
            netReportConfig = settings,
            threadLimitConfig = protectConfig,
        )
    }

    /**
     * Device-id client configuration with auto-init off. Its callback ties the did to the referrer
     * lookup and to the crashlytics user id.
     */
    fun buildDeviceConfig(context: Application): ClientConfig {
        return ClientConfig.Builder()
            .setContext(context)
            .setHost(AppConfig.config.deviceHost)
            .setInstallPath(AppConfig.config.installPath)
            .setSignInPath(AppConfig.config.signInPath)
            .setDidPath(AppConfig.config.didPath)
            .setCallback(object : ResultCallback<DeviceInfo> {
                override fun onError(exception: Throwable) {
                    // failures are ignored
                }

                // Every successful lookup retries initInstallReferrer. It proceeds only once the
                // did is present in NetworkManager's params and referrerChecked is still false.
                override fun onSuccess(result: DeviceInfo?) {
                    LogUtils.info("AppInitHelper", "getDid onSuccess -> $result")
                    initInstallReferrer()
                    result?.did?.let {
                        Firebase.crashlytics.setUserId(it)
                    }
                }
            })
            .setEnableLog(true)
            .setAutoInit(false)
            .setSecureMode(false)
            .setEnableCache(true)
            .setRegion(AppConfig.config.region)
            .setAutoReport(true)
            .setChannelName("DEFAULT")
            .setActivityClass(BoostActivity::class.java)
            .build()
    }

    fun isPushReady(): Boolean = pushReady

    fun setPushReady(ready: Boolean) {
        this.pushReady = ready
    }

    /**
     * Reruns the shield check. Because initZLog can only disable logging, a reload never turns
     * logging back on.
     */
    fun reloadZLogConfig() {
        initZLog()
    }

    /**
     * Schedules another attempt 30 seconds later. Counts start at 0 from requestPushTokenFor and
     * rise by one per failure, so attempts run with counts 0 through 5. A request for count 6
     * returns without scheduling.
     */
    fun retryPushToken(reference: WeakReference<Activity>, retryCount: Int) {
        if (retryCount > 5) return
        LogUtils.info("AppInitHelper", "retryInitPushToken retryCount -> $retryCount")
        TaskScheduler.postDelayed({
            postPushTokenInit(reference, retryCount)
        }, 30_000L)
    }

    /**
     * Schedules the next retry first, then reports and logs the exception.
     */
    fun handleTokenException(reference: WeakReference<Activity>, retryCount: Int, e: Exception) {
        retryPushToken(reference, retryCount + 1)
        StatisticUtil.reportFcmTokenException(e.message, "catch")
        LogUtils.info("AppInitHelper", "get fcm token catch exception ${e.message}")
    }

    /**
     * Posted to the main thread by checkPlayServices. When Play services are unavailable and the
     * activity is still alive, it may prompt the user to fix them, and in the same pass it
     * schedules a retry. When they are available, it requests the FCM token with the listener on
     * pushExecutor. Any exception goes to handleTokenException.
     */
    fun handlePlayServicesAvailability(reference: WeakReference<Activity>, retryCount: Int, status: Int) {
        try {
            val reporter = StatisticUtil
            reporter.reportCheckGpAvailable(status)
            LogUtils.info("AppInitHelper", "get fcm token gp is availability -> $status")
            val activity = reference.get()
            if (status != ConnectionResult.SUCCESS && activity != null && !activity.isFinishing && !activity.isDestroyed) {
                val accountStore = AccountStore
                // Timestamp of the last prompt. With the default 0, the first check always clears
                // the 24-hour gap of 86,400,000 ms.
                val lastTs = accountStore.getLong("k_make_gp_availability_ts", 0L) ?: 0L
                val now = System.currentTimeMillis()
                // Ask the user to fix Play services at most once a day.
                if (now - lastTs > 24L * 60L * 60L * 1000L) {
                    accountStore.putLong("k_make_gp_availability_ts", now)
                    reporter.reportCheckMakeGpAvailable()
                    // An exception from showing the prompt is only logged. The retry scheduled
                    // below still happens.
                    try {
                        GoogleApiAvailability.getInstance()
                            .makeGooglePlayServicesAvailable(activity)
                            .addOnCompleteListener {
                                onPlayServicesMade(reference, it)
                            }
                    } catch (e: Exception) {
                        LogUtils.info("AppInitHelper", "makeGooglePlayServicesAvailable exception $e")
                    }
                }
            }

            if (status == ConnectionResult.SUCCESS) {
                FirebaseMessaging.getInstance().token.addOnCompleteListener(
                    pushExecutor
                ) {
                    onFcmTokenResult(reference, retryCount, it)
                }
            } else {
                retryPushToken(reference, retryCount + 1)
            }
        } catch (e: Exception) {
            handleTokenException(reference, retryCount, e)
        }
    }

    /**
     * A successful fix schedules an attempt at count 5, alongside the retry that
     * handlePlayServicesAvailability already scheduled. If that attempt fails, its next count of 6
     * ends the chain.
     */
    private fun onPlayServicesMade(reference: WeakReference<Activity>, task: Task<Void>) {
        StatisticUtil.reportMakeGpAvailableResult(if (task.isSuccessful) 1 else 0, task.exception?.message)
        LogUtils.info("AppInitHelper", "makeGooglePlayServicesAvailable result -> ${task.isSuccessful}   ${task.exception}")
        if (task.isSuccessful) {
            retryPushToken(reference, 5)
        }
    }

    /**
     * Runs on pushExecutor. The reported result is "success", the exception message, or "-1" when
     * there is no message. Success binds the token; failure schedules a retry and reports the
     * exception.
     */
    private fun onFcmTokenResult(reference: WeakReference<Activity>, retryCount: Int, task: Task<String>) {
        val result = if (task.isSuccessful) "success" else task.exception?.message
        LogUtils.info("AppInitHelper", "get fcm token result: ${task.isSuccessful}")
        StatisticUtil.reportPushRegToken("FCM", result ?: "-1", "getToken")
        if (task.isSuccessful) {
            val token = task.result
            LogUtils.debug("AppInitHelper", "get fcm token success")
            bindFcmToken(token)
        } else {
            retryPushToken(reference, retryCount + 1)
            StatisticUtil.reportFcmTokenException(task.exception?.message, "task")
        }
    }

    fun postPushTokenInit(reference: WeakReference<Activity>, retryCount: Int) {
        TaskScheduler.execute {
            checkPlayServices(reference, retryCount)
        }
    }

    /**
     * Queries availability on the TaskScheduler thread and hands the status, or any exception, to
     * the main thread. The early return keeps a failed query from also reaching
     * handlePlayServicesAvailability.
     */
    private fun checkPlayServices(reference: WeakReference<Activity>, retryCount: Int) {
        val status = try {
            GoogleApiAvailability.getInstance()
                .isGooglePlayServicesAvailable(AppContextHolder.appContext.applicationContext)
        } catch (e: Exception) {
            TaskScheduler.runOnMainThread {
                handleTokenException(reference, retryCount, e)
            }
            return
        }
        TaskScheduler.runOnMainThread {
            handlePlayServicesAvailability(reference, retryCount, status)
        }
    }

    /**
     * The activity is held weakly for the whole retry chain. A destroyed activity only suppresses
     * the Play services prompt; token fetching continues.
     */
    fun requestPushTokenFor(activity: Activity) {
        val reference = WeakReference<Activity>(activity)
        postPushTokenInit(reference, 0)
    }

    /**
     * java.time.ZoneId exists only from API 26, so older devices use TimeZone.
     */
    private fun reportSystemTimezone() {
        val timezoneId = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ZoneId.systemDefault().id
        } else {
            TimeZone.getDefault().id
        }
        LogUtils.debug("AppInitHelper", "get system timezone result: $timezoneId")
        StatisticUtil.reportSysTimezone(timezoneId)
    }

    /**
     * The token is saved in AccountStore before the request, so it is kept even if binding fails.
     * The uid is read only for the log line. The bind result is only logged, and no retry follows
     * a failure.
     */
    fun bindFcmToken(token: String) {
        if (token.isEmpty()) return
        val store = AccountStore
        store.putString("account.fcm_token", token)
        val uid = store.getString("account.uid", "")
        LogUtils.debug("AppInitHelper", "bind fcm token check uid, uid: $uid")

        val postCall = ServiceFactory.getService(PushTokenApi::class.java).bindToken("ftk", token)
        postCall.enqueue(object : Callback<ResponseEntry<Any>> {
            override fun onResponse(call: Call<ResponseEntry<Any>>, response: Response<ResponseEntry<Any>>) {
                LogUtils.info("AppInitHelper", "bind fcm token result: ${response.body()} code: ${response.code()}")
            }

            override fun onFailure(call: Call<ResponseEntry<Any>>, t: Throwable) {
                LogUtils.info("AppInitHelper", "bind fcm token failure: ${t.message}")
            }
        })
    }

    /**
     * Reports the Play install referrer once per process, after a device id exists. The setup and
     * disconnect callbacks move to installExecutor. With an OK response, it reads the referrer,
     * decodes it if needed, parses it into parameters and posts any invite_code. Whatever happens,
     * the client is closed through closeClient.
     */
    private fun initInstallReferrer() {
        if (referrerChecked) return
        val params = NetworkManager.buildParams()
        val deviceId = params["did"]
        if (deviceId.isNullOrBlank()) return
        referrerChecked = true
        val referrerClient = try {
            InstallReferrerClient.newBuilder(AppContextHolder.appContext).build()
        } catch (e: Exception) {
            LogUtils.exception("AppInitHelper", "initGoogleInstallReferrer create failed", e)
            return
        }
        // Makes closeClient idempotent, and tells later callbacks that the client is already
        // closed.
        var completed = false
        fun closeClient() {
            if (completed) return
            completed = true
            try {
                referrerClient.endConnection()
            } catch (e: Exception) {
                LogUtils.exception("AppInitHelper", "initGoogleInstallReferrer close failed", e)
            }
        }
        try {
            referrerClient.startConnection(object : InstallReferrerStateListener {
                override fun onInstallReferrerSetupFinished(responseCode: Int) {
                    // The completed check drops a setup result that arrives after a disconnect has
                    // already closed the client.
                    installExecutor.execute {
                        if (completed) return@execute
                        try {
                            Log.e("AppInitHelper", "initGoogleInstallReferrer responseCode = $responseCode")
                            StatisticUtil.reportGpInstallReferrerResponse(responseCode)
                            if (responseCode == InstallReferrerClient.InstallReferrerResponse.OK) {
                                var referrer = referrerClient.installReferrer.installReferrer
                                // Referrers in ReferrerCodec's encoded form are decoded before
                                // parsing; any other referrer is parsed as it is.
                                if (ReferrerCodec.isEncoded(referrer)) {
                                    referrer = ReferrerCodec.decode(referrer)
                                }
                                // Splits on '&' and '=' into a map. A null result is treated as an
                                // empty map, so inviteCode becomes null.
                                val referrerParams = ReferrerUtils.parseParams(referrer, '&', '=', true, UrlValueDecoder())
                                val inviteCode = (referrerParams ?: HashMap())["invite_code"]
                                Log.e("AppInitHelper", "initGoogleInstallReferrer referrer = $referrer, inviteCode = $inviteCode")
                                StatisticUtil.reportGpInstallReferrer(referrer, inviteCode)
                                // Only a non-blank invite_code is posted, and the response is only
                                // logged.
                                if (!inviteCode.isNullOrBlank()) {
                                    val call = ServiceFactory.getService(GoogleRefererApi::class.java).postGoogleRefererCode(inviteCode)
                                    call.enqueue(object :
                                        Callback<ResponseEntry<Any>> {
                                        override fun onResponse(call: Call<ResponseEntry<Any>>, response: Response<ResponseEntry<Any>>) {
                                            LogUtils.info("putGpReferrer", "success")
                                        }

                                        override fun onFailure(call: Call<ResponseEntry<Any>>, t: Throwable) {
                                            LogUtils.exception("putGpReferrer", "failure", t)
                                        }
                                    })
                                }
                            }
                        } catch (e: Throwable) {
                            e.printStackTrace()
                        } finally {
                            closeClient()
                        }
                    }
                }

                // A disconnect before setup finishes closes the client. The referrer is not
                // requested again, because referrerChecked is already true.
                override fun onInstallReferrerServiceDisconnected() {
                    installExecutor.execute {
                        if (!completed) {
                            Log.e("AppInitHelper", "initGoogleInstallReferrer onInstallReferrerServiceDisconnected")
                            closeClient()
                        }
                    }
                }
            })
        } catch (e: Exception) {
            // If startConnection throws, the client is closed on the calling thread.
            try {
                LogUtils.exception("AppInitHelper", "initGoogleInstallReferrer start failed", e)
            } finally {
                closeClient()
            }
        }
    }

    /**
     * Reads resource lists from baseUrl with preload on. It is called from postDownloaderInitTask
     * after DownloadManager has been configured.
     */
    fun initOfflineResources() {
        val params = OfflineParams.Builder()
            .setServiceHost(AppConfig.config.baseUrl)
            .setResourcePath("api/appconfig/resource_conf/get_resources")
            .setSsrPath("api/appconfig/resource_conf/get_resource_dict")
            .setPreload(true)
            .build()

        OfflineResourceApi.initialize(params)
    }

    /**
     * Synchronized and guarded by GoldenEye.isInited, so the main and ":acra" paths and repeated
     * calls build GoldenEye at most once. The upload path depends on DebugFlags.isDebug() alone,
     * while GoldenEye's debug flag uses isDebug, which also includes DevSwitch.
     */
    @Synchronized
    fun initBugCanary(context: Application) {
        if (GoldenEye.isInited()) {
            return
        }
        val crashConfig = CrashConfig.Builder()
            .setAppName(AppConfig.config.apiHost)
            .setInconstantUrl(AppConfig.config.sgwUrl)
            .setXlogPathProvider { PathUtil.getLogDirPath(context) }
            .setEnabled(true)
            .setSendReports(true)
            .setXlogEnabled(true)
            .setDebug(false)
            .setKeepDays(7)
            .build()

        val bugCanary = BugCanary(crashConfig, false)
        val reportConfig = UploadTarget(
            AppConfig.config.baseUrl,
            if (DebugFlags.isDebug()) "/api/media/mw/upload_tmp" else "/sapi/media/mw/upload_tmp"
        )
        val newGolden = GoldenEye.Builder(context)
            .setDebug(isDebug)
            .addPlugin(bugCanary)
            .setUploadTarget(reportConfig)
            .build()
        GoldenEye.init(newGolden)

        // BugCanary is attached and started only after GoldenEye.init has registered it as a
        // plugin.
        bugCanary.attach(context, null)
        bugCanary.start()
    }

    /**
     * Errors, including a Firebase init failure, are logged and the rest of start-up continues.
     */
    fun initFirebase() {
        try {
            FirebaseApp.initializeApp(AppContextHolder.appContext)
            val configSettings = remoteConfigSettings {
                configureRemoteConfig(this)
            }
            Firebase.remoteConfig.setConfigSettingsAsync(configSettings)
        } catch (e: Exception) {
            LogUtils.error("AppInitHelper", "initFirebase error: ${e.message}")
        }
    }

    /**
     * A minimum fetch interval of 0 lets every remote config fetch go to the server instead of
     * being served from the cache.
     */
    private fun configureRemoteConfig(builder: FirebaseRemoteConfigSettings.Builder) {
        builder.setMinimumFetchIntervalInSeconds(0L)
    }

    fun initRLog() {
        RLog.setLogLevel(4)
        // 5242880 bytes is 5 × 1024 × 1024, a 5 MiB cap on the file size.
        RLog.setFileMaxSize(5242880L)
    }

    /**
     * Installs log upload, memory and traffic monitors on the GoldenEye created by initBugCanary,
     * then starts it. Without that instance it returns and leaves the flag unset.
     */
    @Synchronized
    fun initLogAndMonitors() {
        if (logMonitorsInited) return
        val goldenEye = GoldenEye.getInstance() ?: return
        val path = PathUtil.getLogDirPath(AppContextHolder.appContext)
        val logList = ArrayList<String>()
        // Four extra log files or directories, beside the root log dir, are handed to the upload
        // plugin.
        logList.add("${PathUtil.getExternalDir(AppContextHolder.appContext, "RLog")?.absolutePath}${File.separator}r.log")
        logList.add("${PathUtil.getExternalDir(AppContextHolder.appContext, null)?.absolutePath}${File.separator}agorasdk.log")
        logList.add("${PathUtil.getExternalDir(AppContextHolder.appContext, "rtm")?.absolutePath}${File.separator}rtm.log")
        logList.add("${PathUtil.getExternalDir(AppContextHolder.appContext, "log")?.absolutePath}${File.separator}liteav")
        // Traffic sampling interval: 1 second in debug builds, 600 seconds otherwise.
        val intervalSeconds = if (isDebug) 1L else 600L
        ServiceLocator.get(PushService::class.java)
        val logUploadConfig = LogUploadConfig.Builder()
            .setPaths(ArrayList(logList))
            .setRootDir(path)
            .build()
        goldenEye.install(LogUploadPlugin(logUploadConfig))

        val memoryCanaryConfig = TimeoutConfig.Builder()
            .withTimeouts(10L, 120L, TimeUnit.SECONDS)
            .config
        goldenEye.install(MemoryCanary(memoryCanaryConfig))

        val networkConfig = NetworkTrafficConfig.Builder()
            .setDebug(isDebug)
            .setInterval(intervalSeconds, TimeUnit.SECONDS)
            .setListener(object : TrafficListener {
                override fun onTraffic(allTraffic: AllTraffic) {
                    // Traffic data is reported through PushService on the main thread.
                    TaskScheduler.runOnMainThread {
                        pushService.reportTraffic(allTraffic)
                    }
                }
            })
            .build()
        goldenEye.install(NetworkTrafficMonitor(networkConfig))

        goldenEye.start()
        logMonitorsInited = true
    }

    /**
     * Activity-bound start-up. Each step is wrapped in its own AnrTimeline.timedBlock, so slow
     * steps are recorded separately.
     */
    fun startLowOnMain(activity: Activity) {
        AnrTimeline.timedBlock("AppInitHelper", "initLowOnMain") {
            // A missing uid becomes "", and only a non-blank uid is set as a crashlytics key.
            var key = AccountStore.getString("account.uid", null)
            if (null == key) {
                key = ""
            }
            if (key.isNotBlank()) {
                Firebase.crashlytics.setCustomKey("uid", key)
            }
            AnrTimeline.timedBlock("AppInitHelper", "referrer.request") {
                initInstallReferrer()
            }

            AnrTimeline.timedBlock("AppInitHelper", "firebaseAnalytics.get") {
                FirebaseAnalytics.getInstance(AppContextHolder.appContext)
            }

            AnrTimeline.timedBlock("AppInitHelper", "pushToken.request") {
                requestPushTokenFor(activity)
            }

            // The finally block logs the call setup duration even when fetching CallService or
            // setting it up throws. The exception then propagates out of startLowOnMain.
            val callStart = SystemClock.elapsedRealtime()
            try {
                AnrTimeline.timedBlock("AppInitHelper", "call.setup") {
                    ServiceLocator.get(CallService::class.java).setListener(callEventListener)
                    ServiceLocator.get(CallService::class.java).setCallUi(CallNotificationBar())
                }
            } finally {
                val callDurationMs = SystemClock.elapsedRealtime() - callStart
                LogUtils.info("AppInitHelper", "call service setup durationMs=$callDurationMs")
            }

            AnrTimeline.timedBlock("AppInitHelper", "downloader.init") {
                postDownloaderInitTask()
            }
            AnrTimeline.timedBlock("AppInitHelper", "timezone.request") {
                postTimezoneInitTask()
            }

            AnrTimeline.timedBlock("AppInitHelper", "lanConfig.set") {
                NetworkSdk.setupHttp(AppConfig.config.sgwUrl)
            }

            // Enables the channel retry policy with a 100 ms delay, after all the other steps.
            ChannelManager.instance.setRetryPolicy(true, retryDelay = 100L)
            LogUtils.info("AppInitHelper", "initLowOnMain success")
        }
    }

    fun postTimezoneInitTask() {
        TaskScheduler.execute {
            reportSystemTimezone()
        }
    }

    /**
     * Runs on TaskScheduler through postLowPriorityTasks. The cast needs
     * AppContextHolder.appContext to be the Application that initApp stores.
     */
    private fun initLowPriorityTasks() {
        AppMonitor.getInstance().start()
        AppReporterHolder.getAppReporter().reportDeviceLevel(AppContextHolder.appContext)
        BackgroundTasks.start()
        initRLog()
        initZLog()
        PayHandler.init(AppContextHolder.appContext as Application)
        ServiceLocator.get(SignalingClient::class.java).init(AppContextHolder.appContext)
        LogUtils.info("AppInitHelper", "initLowPriorityTask success")
    }

    fun postLowPriorityTasks() {
        TaskScheduler.execute {
            initLowPriorityTasks()
        }
    }

    /**
     * Configures the downloader with one task, one retry and a "download.db" database.
     * initOfflineResources runs in the same task afterwards, so it always starts after
     * DownloadManager.configure.
     */
    fun postDownloaderInitTask() {
        TaskScheduler.execute {
            val config = DownloadConfig.Builder()
                .setDatabaseDir(AppContextHolder.appContext.getDatabasePath("download.db"))
                .setMaxDownloadTask(1)
                .setDebugMode(false)
                .setMaxRetryCount(1)
                .setEnableWaitNetwork(false)
                .setReportConfig(MaxRetryHolder(true, 2))
                .build()

            DownloadManager.configure(config)
            initOfflineResources()
        }
    }
}
