/*
 * Holds HTTP stack settings as properties with private setters, so only the nested builder changes
 * them. The builder makes one ClientConfig when it is constructed, each setter changes it and
 * returns the builder for chaining, and build hands out that same object. signer is not stored but
 * asks CryptoHelper on every read, and netCheckConfig is one fixed object per config.
 */
package app.config2

import app.looper.ReportConfig
import com.evmevik.cyvaren.base.report.ReportConfig as ReportConfig2
import com.evmevik.common.crypto.CryptoHelper
import com.evmevik.common.crypto.IDataCrypto
import com.evmevik.nettier.publish.config.CrashReporter
import okhttp3.Interceptor

/**
 * Settings of the app's HTTP stack (NetworkManager, ClientBuilder, ApiClientBuilder and the
 * backend log reporter). Built through ClientConfigBuilder; fields a build does not set keep the
 * defaults below.
 */
class ClientConfig private constructor() {
    /** Sent as "anm" so the server can tell the app. */
    var identity: String = ""
        private set
    var signKey: String = ""
        private set
    /**
     * Null until setParamProvider is called.
     */
    var paramProvider: CommonParamsSource? = null
        private set
    var interceptors: List<Interceptor>? = null
        private set
    /** Encrypts request bodies and decrypts responses: the host app's crypto, or the default one. */
    val signer: IDataCrypto?
        get() = CryptoHelper.resolveCrypto()
    var crashReporter: CrashReporter? = null
        private set
    /**
     * A new ReportConfig per config by default, replaced whole by setSettings.
     */
    var settings: ReportConfig = ReportConfig()
        private set

    /** Adds the user-agent interceptor to each client unless a builder overrides it. */
    var isKeepAlive: Boolean = false
        private set
    var isCacheEnabled: Boolean = false
        private set
    var isStrictMode: Boolean = false
        private set
    /**
     * Both lists start empty; setPaths and setAllowedHosts store the caller's list as given.
     */
    var paths: List<String> = emptyList()
        private set
    var allowedHosts: List<String> = emptyList()
        private set

    /** Dispatcher limits: all requests, and requests per host. */
    var maxRequests: Int = 64
        private set
    /**
     * All three timeouts default to 5, and the builder stores any value as given, with no range
     * check.
     */
    var connectTimeout: Int = 5
        private set
    /** Connection pool: idle connections kept, and their keep-alive in minutes. */
    var readTimeout: Int = 5
        private set
    var callTimeout: Long = 5L
        private set

    /** Backend log upload: on once setLogReport is called; the rate is seconds between uploads. */
    var isLogging: Boolean = false
        private set
    /**
     * Both stay 0 until setLogReport, which stores them with no range check.
     */
    var logSampleRate: Int = 0
        private set
    var logSamplePercent: Int = 0
        private set
    var logReportHost: String = ""
        private set
    var logReportApi: String = ""
        private set

    /** The check of third-party domains after repeated request failures; off by default. */
    val netCheckConfig: ReportConfig2 = ReportConfig2()

    /** A non-blank value is sent as "cou" instead of the device country. */
    var countryCode: String = ""
        private set
    /** -1 lets the bucket come from the session id; any other value picks it. */
    var bucket: Int = -1
        private set

    class ClientConfigBuilder(identity: String) {
        /**
         * also sets identity on the new instance before any setter can run, so every build carries
         * it.
         */
        private val config = ClientConfig().also { it.identity = identity }

        fun setKeepAlive(keepAlive: Boolean) = apply { config.isKeepAlive = keepAlive }

        fun setKey(key: String) = apply { config.signKey = key }

        fun setCacheEnabled(enabled: Boolean) = apply { config.isCacheEnabled = enabled }

        fun setPaths(paths: List<String>) = apply { config.paths = paths }

        fun setMaxRequests(maxRequests: Int) = apply { config.maxRequests = maxRequests }

        fun setConnectTimeout(timeout: Int) = apply { config.connectTimeout = timeout }

        fun setReadTimeout(timeout: Int) = apply { config.readTimeout = timeout }

        fun setCallTimeout(timeout: Long) = apply { config.callTimeout = timeout }

        fun setStrictMode(strict: Boolean) = apply { config.isStrictMode = strict }

        fun setAllowedHosts(hosts: List<String>) = apply { config.allowedHosts = hosts }

        fun setSettings(settings: ReportConfig) = apply { config.settings = settings }

        fun setParamProvider(provider: CommonParamsSource) = apply { config.paramProvider = provider }

        fun setLogReport(sampleRate: Int, samplePercent: Int, host: String, api: String) = apply {
            // The check runs before anything is stored: a blank host or api, even " ", throws and
            // leaves isLogging false; otherwise all five fields change together.
            if (host.isBlank() || api.isBlank()) {
                throw NullPointerException("The logReportHost or logReportApi can't be null!")
            }
            config.isLogging = true
            config.logSampleRate = sampleRate
            config.logSamplePercent = samplePercent
            config.logReportHost = host
            config.logReportApi = api
        }

        /**
         * Returns the builder's own instance, not a copy, so setters called after build still
         * change it and a second build returns the same object.
         */
        fun build(): ClientConfig = config
    }
}
