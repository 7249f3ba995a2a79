/*
 * Collects optional SDK settings through a fluent builder and freezes them into an immutable
 * SdkConfig. Each setter stores one value and returns the builder, so calls can be chained in any
 * order. build() passes the builder to the private constructor, which reads every getter once.
 */
package app.channel

import android.content.Context
import app.callbacks.HostConfig
import app.config.ClientConfig
import app.config4.ReportConfig
import app.config2.ClientConfig as HttpConfig
import com.evmevik.zlog.config.ZLogConfig as LogConfig
import app.netconfig.AppNetConfig
import tracking.EventLogSink as StatIntercept

/**
 * The private constructor means instances come only from build(); each property is read from the
 * builder at construction, so setter calls made after build() do not reach this object.
 */
class SdkConfig private constructor(private val builder: SdkConfigBuilder) {
    val statIntercepts: List<StatIntercept> = builder.getStatIntercepts()
    /**
     * No type is declared here, so it is inferred from getNetworkConfig() as a nullable
     * HostConfig.
     */
    val networkConfig = builder.getNetworkConfig()
    val logConfig: LogConfig? = builder.getLogConfig()
    val appConfig: ClientConfig? = builder.getAppConfig()
    val pushConfig: AppNetConfig? = builder.getPushConfig()
    val httpConfig: HttpConfig? = builder.getHttpConfig()
    val uploadConfig: ReportConfig? = builder.getUploadConfig()
    val url: String = builder.getUrl()

    /**
     * Every config defaults to null and stays absent unless its setter is called; the setters take
     * non-null values, so a value, once set, cannot be cleared.
     */
    class SdkConfigBuilder(private val context: Context) {
        private var logConfig: LogConfig? = null
        private var networkConfig: HostConfig? = null
        private var pushConfig: AppNetConfig? = null
        private var httpConfig: HttpConfig? = null
        private var uploadConfig: ReportConfig? = null
        // Starts as an empty list, so the built config never holds a null list.
        private var statIntercepts: List<StatIntercept> = emptyList()
        private var appConfig: ClientConfig? = null
        private var url: String = ""

        fun getAppConfig(): ClientConfig? {
            return appConfig
        }

        fun getLogConfig(): LogConfig? {
            return logConfig
        }

        fun getUrl(): String {
            return this.url
        }

        fun getHttpConfig(): HttpConfig? {
            return this.httpConfig
        }

        fun getPushConfig(): AppNetConfig? {
            return this.pushConfig
        }

        fun getNetworkConfig(): HostConfig? {
            return this.networkConfig
        }

        fun getUploadConfig(): ReportConfig? {
            return this.uploadConfig
        }

        fun getStatIntercepts(): List<StatIntercept> {
            return this.statIntercepts
        }

        fun setStatIntercepts(statIntercepts: List<StatIntercept>): SdkConfigBuilder {
            this.statIntercepts = statIntercepts
            return this
        }

        // Each call makes a new SdkConfig from the builder's current values, so one builder can
        // produce several configs.
        fun build(): SdkConfig {
            return SdkConfig(this)
        }

        fun setAppConfig(appConfig: ClientConfig): SdkConfigBuilder {
            this.appConfig = appConfig
            return this
        }

        fun setLogConfig(logConfig: LogConfig): SdkConfigBuilder {
            this.logConfig = logConfig
            return this
        }

        fun setUrl(url: String): SdkConfigBuilder {
            this.url = url
            return this
        }

        fun setHttpConfig(httpConfig: HttpConfig): SdkConfigBuilder {
            this.httpConfig = httpConfig
            return this
        }

        fun setPushConfig(pushConfig: AppNetConfig): SdkConfigBuilder {
            this.pushConfig = pushConfig
            return this
        }

        fun setNetworkConfig(networkConfig: HostConfig): SdkConfigBuilder {
            this.networkConfig = networkConfig
            return this
        }

        fun setUploadConfig(uploadConfig: ReportConfig): SdkConfigBuilder {
            this.uploadConfig = uploadConfig
            return this
        }
    }
}
