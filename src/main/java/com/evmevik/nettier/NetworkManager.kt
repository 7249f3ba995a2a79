/*
 * Holds the process-wide network client configuration and builds the common request parameter map
 * that nettier's interceptors and listeners read. initNetwork must run first. It stores the
 * ClientConfig and derives the nettier settings when init was not called. It then starts the
 * config, reporting and optional polling services, and fills a cached base map through
 * updateParams. Each buildParams call copies that cached map and adds per-call values such as a
 * fresh uuid, the network type and DeviceInfo fields. A configured paramProvider can then replace
 * or overlay them. paramCount and errorReported drive a one-off report when the base map looks
 * incomplete.
 */
package com.evmevik.nettier

import app.analytics.ContextHolder
import app.analytics.DeviceInfo
import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import com.evmevik.common.ext.runDelayed
import com.evmevik.common.stat.StatAnm
import com.evmevik.common.utils.DeviceUtils
import com.evmevik.common.utils.HarmonyUtils
import com.evmevik.common.utils.LocaleUtils
import com.evmevik.common.utils.NetUtils
import com.evmevik.common.utils.ServiceLocatorHolder
import com.evmevik.common.utils.TelephonyUtils
import app.domainconfig.ConfigRouter
import app.config2.ClientConfig
import com.evmevik.nettier.publish.config.AppNetConfig
import com.evmevik.nettier.publish.report.BackendReportManager
import com.evmevik.nettier.utils.RemoteConfigManager
import polling.PollingScheduler
import app.looper.BackendReporter
import app.stat.StatFacade
import app.net2.StringCase
import java.util.UUID
import java.util.concurrent.TimeUnit

@SuppressLint("StaticFieldLeak")
object NetworkManager {

    private lateinit var clientConfig: ClientConfig

    /**
     * The nettier settings given to init, read by nettier's own client builder, mappers and
     * reporters; the app's stack reads config instead.
     */
    lateinit var appNetConfig: AppNetConfig
        private set
    /**
     * Counts refreshes triggered from buildBaseParams. It is capped at 3 so an incomplete map is
     * not rebuilt on every request.
     */
    private var retryCount = 0
    /**
     * Number of fields the last updateParams pass wrote. It reaches 12 only when all eleven fixed
     * fields and a bucket were written.
     */
    private var paramCount = 0
    private var errorReported = false
    /**
     * Traffic bucket in 0..99, or -1 while neither the config nor DeviceInfo has supplied one. It
     * is kept across updateParams calls.
     */
    private var bucket = -1
    private val contextDelegate: Lazy<Context> = lazy {
        ServiceLocatorHolder.get(ContextHolder::class.java).getContext()
    }
    /**
     * Lazy keeps whatever the first lookup returns, null included, so a DeviceInfo registered
     * after that first read is not seen.
     */
    private val deviceInfoDelegate: Lazy<DeviceInfo?> = lazy {
        ServiceLocatorHolder.get(DeviceInfo::class.java)
    }
    private val paramsMap = HashMap<String, String>()

    /**
     * Rebuilt on every read, so each access gets a new map with a new uuid.
     */
    val params: HashMap<String, String?>
        get() = buildParams()

    fun buildParams(): HashMap<String, String?> {
        if (isInitialized) {
            if (clientConfig.paramProvider != null) {
                val provider = clientConfig.paramProvider
                // Provider extra params, when non-empty, are returned as the whole parameter set,
                // with no base fields added.
                var dynamic: HashMap<String, String?>? = provider?.getExtraParams()?.let { HashMap(it) }
                if (!dynamic.isNullOrEmpty()) {
                    return dynamic
                }
                dynamic = buildBaseParams()
                val alan = provider?.getLanguageTag()
                if (!alan.isNullOrBlank()) {
                    dynamic["alan"] = StringCase.toLowerSegments(alan)
                }
                val lan = provider?.getContentLanguageTag()
                if (!lan.isNullOrBlank()) {
                    dynamic["lan"] = StringCase.toLowerSegments(lan)
                }
                val reg = provider?.getCountry()
                if (!reg.isNullOrBlank()) {
                    dynamic["reg"] = reg
                }
                val sty = provider?.getStyle()
                if (!sty.isNullOrBlank()) {
                    dynamic["sty"] = sty
                }
                val extra = provider?.getCommonParams()
                if (extra != null) {
                    // Applied last, so common params overwrite any same-named key set above, base
                    // fields included.
                    dynamic.putAll(extra)
                }
                return dynamic
            }
        }
        return buildBaseParams()
    }

    fun buildBaseParams(): HashMap<String, String?> {
        // Size 12 is reached without a bucket only on Harmony devices, where osex adds the twelfth
        // key. For example, an Android device with no bucket has 11 keys and refreshes on its
        // first three calls.
        if (retryCount < 3 && paramsMap.size < 12) {
            retryCount++
            updateParams()
        }
        // Copied so the per-call values below never land in the shared cache.
        val params = HashMap<String, String?>(paramsMap)
        params["uuid"] = UUID.randomUUID().toString()
        params["net"] = NetUtils.getNetworkType(context)
        val info = deviceInfo
        // Without DeviceInfo the map keeps the telephony-based cou from updateParams and has no
        // device fields.
        if (info == null) return params
        params["sid"] = info.getSessionId()
        params["did"] = info.getDid()
        params["aid"] = info.getAid()
        params["gaid"] = info.getGaid()
        params["cha"] = info.getChannel()
        params["sub"] = info.getSubChannel()
        params["abslot"] = info.getAbsLot()
        // A non-blank countryCode from the config takes priority over the device country code for
        // "cou".
        if (clientConfig.countryCode.isNotBlank()) {
            params["cou"] = StringCase.toUpper(clientConfig.countryCode)
        } else {
            val code = info.getCountryCode()
            // A null device code still writes the cou key, with a null value.
            params["cou"] = if (code != null) StringCase.toUpper(code) else null
        }
        return params
    }

    /** The parameters buildParams gives; the nettier interceptors and listeners read them here. */
    fun getRequestParams(): HashMap<String, String?> = buildParams()

    val context: Context
        get() = contextDelegate.value

    val deviceInfo: DeviceInfo?
        get() = deviceInfoDelegate.value

    val config: ClientConfig
        get() {
            // Reads before initNetwork throw this message instead of reaching the uninitialized
            // lateinit field.
            if (!isInitialized) throw IllegalStateException("Need Call NetworkManager initNetwork first")
            return clientConfig
        }

    val isInitialized: Boolean
        get() = ::clientConfig.isInitialized

    /**
     * Synchronized on NetworkManager so concurrent refreshes don't interleave their writes to
     * paramsMap and paramCount.
     */
    @Synchronized
    fun updateParams() {
        // Reset so the count reflects only this pass. Keys written by earlier passes, such as osex
        // or bucket, stay in paramsMap.
        paramCount = 0
        paramsMap["anm"] = clientConfig.identity
        paramCount++
        paramsMap["ver"] = DeviceUtils.versionName(context)
        paramCount++
        paramsMap["verc"] =
            DeviceUtils.versionCode(context).toString()
        paramCount++
        paramsMap["cou"] =
            StringCase.toUpper(TelephonyUtils.getCountryCode(context))
        paramCount++
        paramsMap["slan"] =
            StringCase.toLowerSegments(LocaleUtils.currentLanguage)
        paramCount++
        // Only Harmony devices have a Harmony version.
        val harmonyVersion = HarmonyUtils.getHarmonyVersion()
        if (harmonyVersion.isNotEmpty()) {
            paramsMap["pf"] = "harmony"
            paramsMap["osex"] = harmonyVersion
        } else {
            paramsMap["pf"] = "android"
        }
        paramCount++
        paramsMap["os"] = Build.VERSION.SDK_INT.toString()
        paramCount++
        paramsMap["brd"] = DeviceUtils.brand()
        paramCount++
        paramsMap["mod"] = DeviceUtils.model()
        paramCount++
        paramsMap["isp"] = TelephonyUtils.getNetworkOperator(context)
        paramCount++
        paramsMap["pkg"] = context.packageName
        paramCount++
        if (clientConfig.bucket != -1) {
            // Math.abs after % 100 keeps the bucket in 0..99: a configured 250 gives 50, and -137
            // gives 37.
            bucket = Math.abs(clientConfig.bucket % 100)
        } else if (deviceInfo != null) {
            bucket = Math.abs(
                deviceInfo!!.getSessionId().hashCode() % 100
            )
        }
        if (bucket != -1) {
            paramsMap["bucket"] = bucket.toString()
            paramCount++
        }
    }

    /**
     * The nettier flavour of initNetwork: keeps the nettier settings, then starts the backup-domain
     * config refresh and the backend log upload they drive.
     */
    fun init(config: AppNetConfig) {
        appNetConfig = config
        RemoteConfigManager.start()
        BackendReportManager.startScheduler()
    }

    /**
     * clientConfig must be set before updateParams and the config getter run, since both read the
     * lateinit field.
     */
    fun initNetwork(config: ClientConfig) {
        clientConfig = config
        // The nettier interceptors and reporters read the same sign key, crypto and log upload.
        if (!::appNetConfig.isInitialized) init(AppNetConfig().apply {
            identity = config.identity; signKey = config.signKey; dataCrypto = config.signer
            crashReporter = config.crashReporter; interceptors = config.interceptors
            logReportEnabled = config.isLogging; logSampleRate = config.logSampleRate
            logSampleRateBackup = config.logSamplePercent
            logReportHost = config.logReportHost; logReportApi = config.logReportApi
        })
        ConfigRouter.initialize(context)
        BackendReporter.scheduleFromConfig()
        if (clientConfig.isKeepAlive) PollingScheduler.start()
        updateParams()
        // Reports once if the base parameters are still incomplete shortly after startup
        runDelayed(
            1L,
            TimeUnit.SECONDS
        ) {
            // errorReported limits this stat to one send for the life of the process. The count
            // stays below 12 when no bucket could be set.
            if (paramCount < 12 && !errorReported) {
                errorReported = true
                StatFacade
                    .fetchStatWithInfo(
                        "net_params_error",
                        StatAnm.TECHNOLOGY
                    )
                    .put("count", paramCount.toString())
                    .send()
            }
        }
    }
}
