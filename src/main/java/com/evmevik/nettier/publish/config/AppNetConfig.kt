/*
 * Holds the app-wide network settings that OkHttpClientBuilder reads through
 * NetworkManager.appNetConfig. The constructor is internal, so outside the module an instance
 * comes from the nested Builder. The Builder collects values, copies them over in build and then
 * enforces its rules. Build fails when no ParamProvider was set or the sign key is blank, and it
 * fills in a crypto helper when encryption is on but none was given.
 */
package com.evmevik.nettier.publish.config

import com.evmevik.common.crypto.CryptoHelper
import com.evmevik.common.crypto.IDataCrypto
import com.evmevik.nettier.publish.report.NetReportConfig
import okhttp3.Interceptor

/**
 *
 * Nettier配置信息。
 *
 */
class AppNetConfig internal constructor() {

    /**
     * 用于服务端标识app
     */
    var identity: String = ""

    /**
     * Must be non-blank by the end of Builder.build, which throws otherwise.
     */
    var signKey: String = ""

    var encryptEnabled: Boolean = false

    /**
     * When true, OkHttpClientBuilder adds ReportInterceptor; Builder.setLogReport turns it on.
     */
    var logReportEnabled: Boolean = false

    /**
     * When true, OkHttpClientBuilder installs the TrustManager socket factory and
     * CustomHostnameVerifier.
     */
    var skipSslVerify: Boolean = false

    /**
     * 日志接口采样率
     */
    var logSampleRate: Int = 0

    /**
     * 日志备用接口采样率
     */
    var logSampleRateBackup: Int = 0

    var logReportHost: String = ""

    var logReportApi: String = ""

    /**
     * Its enabled flag makes OkHttpClientBuilder attach NetEventReportListenerFactory.
     */
    var netReportConfig: NetReportConfig = NetReportConfig()

    /**
     * 异常上报周期
     */
    var reportPeriod: Int = -1

    /**
     * 用于上报额外信息
     */
    var extraParam: String = ""

    /**
     * Passed to DecodeResponseInterceptor; Builder.build resolves one through CryptoHelper when
     * encryptEnabled is true and none is set.
     */
    var dataCrypto: IDataCrypto? = null

    var crashReporter: CrashReporter? = null

    var paramProvider: ParamProvider? = null

    var backupHosts: List<String>? = null

    /**
     * Added to every built client after that builder's own interceptors.
     */
    var interceptors: List<Interceptor>? = null

    var backupDnsEnabled: Boolean = false

    /**
     * When non-null, built clients resolve names through HttpDns.
     */
    var ipMapperConfig: IpMapperConfig? = null

    /**
     * Decides whether BackupDnsRequestInterceptor is added when a client builder has no override.
     */
    var httpDnsEnabled: Boolean = false

    /**
     * 是否输出调试日志
     */
    var isLogEnabled: Boolean = false


    /**
     * Starts from identity, which is not checked for blank; encryptEnabled starts true here, while
     * the config class defaults it to false.
     */
    class Builder(private var identity: String) {

        private var signKey: String = ""

        private var encryptEnabled: Boolean = true

        private var logReportEnabled: Boolean = false

        private var skipSslVerify: Boolean = false

        private var logSampleRate: Int = 0

        private var logSampleRateBackup: Int = 0

        private var logReportHost: String = ""

        private var logReportApi: String = ""

        private var netReportConfig: NetReportConfig = NetReportConfig()

        private var reportPeriod: Int = -1

        private var extraParam: String = ""

        private var dataCrypto: IDataCrypto? = null

        private var crashReporter: CrashReporter? = null

        private var paramProvider: ParamProvider? = null

        private var backupHosts: List<String>? = null

        private var interceptors: List<Interceptor>? = null

        private var backupDnsEnabled: Boolean = false

        private var ipMapperConfig: IpMapperConfig? = null

        private var httpDnsEnabled: Boolean = false

        private var logEnabled: Boolean = false


        fun setBackupHosts(backupHosts: List<String>?) = apply { this.backupHosts = backupHosts }

        /**
         * A blank host or API throws NullPointerException before anything is stored, so
         * setLogReport(10, 5, "", "log") leaves the builder unchanged. On success it also turns
         * logReportEnabled on.
         */
        fun setLogReport(
            logSampleRate: Int,
            logSampleRateBackup: Int,
            logReportHost: String,
            logReportApi: String
        ) = apply {
            if (logReportHost.isBlank() || logReportApi.isBlank()) {
                throw NullPointerException("The logReportHost or logReportApi can't be null!")
            }
            //自动开启上传日志开关
            this.logReportEnabled = true
            this.logSampleRate = logSampleRate
            this.logSampleRateBackup = logSampleRateBackup
            this.logReportHost = logReportHost
            this.logReportApi = logReportApi
        }

        fun setSignKey(key: String) = apply { this.signKey = key }

        fun setParamProvider(paramProvider: ParamProvider) =
            apply { this.paramProvider = paramProvider }

        fun setSkipSslVerify(enabled: Boolean) = apply { this.skipSslVerify = enabled }


        fun setHttpDnsEnabled(enabled: Boolean) = apply { this.httpDnsEnabled = enabled }

        fun setLogEnabled(enabled: Boolean) = apply { this.logEnabled = enabled }

        fun setBackupDnsEnabled(enabled: Boolean) = apply { this.backupDnsEnabled = enabled }

        fun setIpMapperConfig(ipMapperConfig: IpMapperConfig) = apply {
            this.ipMapperConfig = ipMapperConfig
        }

        /**
         * Checks run in this order: a missing ParamProvider throws IllegalStateException before
         * any copying, and a blank signKey throws IllegalArgumentException after it. Either way no
         * instance is returned.
         */
        fun build(): AppNetConfig {
            if (paramProvider == null) {
                throw IllegalStateException("ParamProvider is null")
            }
            val appNetConfig = AppNetConfig()
            appNetConfig.identity = identity
            appNetConfig.signKey = signKey
            appNetConfig.encryptEnabled = encryptEnabled
            appNetConfig.logReportEnabled = logReportEnabled
            appNetConfig.skipSslVerify = skipSslVerify
            appNetConfig.logSampleRate = logSampleRate
            appNetConfig.logSampleRateBackup = logSampleRateBackup
            appNetConfig.logReportHost = logReportHost
            appNetConfig.logReportApi = logReportApi
            appNetConfig.netReportConfig = netReportConfig
            appNetConfig.paramProvider = paramProvider
            appNetConfig.crashReporter = crashReporter
            appNetConfig.dataCrypto = dataCrypto
            appNetConfig.backupHosts = backupHosts
            appNetConfig.interceptors = interceptors
            appNetConfig.backupDnsEnabled = backupDnsEnabled
            // Runs after dataCrypto is copied, so a supplied crypto is kept and only a missing one
            // is resolved.
            if (appNetConfig.encryptEnabled && appNetConfig.dataCrypto == null) {
                appNetConfig.dataCrypto = CryptoHelper.resolveCrypto()
            }
            appNetConfig.reportPeriod = reportPeriod
            appNetConfig.extraParam = extraParam
            appNetConfig.ipMapperConfig = this.ipMapperConfig
            appNetConfig.httpDnsEnabled = this.httpDnsEnabled
            appNetConfig.isLogEnabled = this.logEnabled

            if (appNetConfig.signKey.isBlank()) {
                throw IllegalArgumentException("Md5SignKey is required.Please set first.")
            }
            return appNetConfig
        }

    }

}
