/*
 * Immutable settings built from a Builder, validated in init, and exposed as a HostConfig whose
 * base URL is the host, refresh interval is fetchIntervalSeconds and host info draws on the
 * signature key provider.
 */
package com.evmevik.cloudconfig.publish

import android.content.Context
import app.callbacks.HostConfig
import com.evmevik.cloudconfig.core.DefaultSignatureKeyProvider
import com.evmevik.cloudconfig.ext.throwIf

class InitConfig(builder: Builder) : HostConfig {

    private val context: Context
    val host: String
    val path: String

    /**
     * 配置拉取间隔
     */
    val fetchIntervalSeconds: Long
    val signatureKeyProvider: ISignatureKeyProvider
    val logLevel: Int

    /**
     * Host and path must be non-empty and the interval above zero; each failing condition goes to
     * throwIf before any field is set.
     */
    init {
        throwIf(builder.host.isNullOrEmpty(), "serverHost can't empty!")
        throwIf(builder.path.isNullOrEmpty(), "serverPath can't empty!")
        throwIf(builder.fetchIntervalSeconds <= 0, "ConfigSetting fetchIntervalInSeconds need > 0")
        
        // Stores the application context, so a passed Activity is not retained here.
        this.context = builder.context.applicationContext
        this.host = builder.host!!
        this.path = builder.path!!
        this.fetchIntervalSeconds = builder.fetchIntervalSeconds
        // With no provider set, a DefaultSignatureKeyProvider on the application context is used.
        this.signatureKeyProvider = builder.signatureKeyProvider ?: DefaultSignatureKeyProvider(context)
        this.logLevel = builder.logLevel
    }

    override fun getContext(): Context = context

    override fun getRefreshInterval(): Long = fetchIntervalSeconds

    /**
     * The lambda defers to the provider each time HostInfo asks for the key, rather than reading
     * it once here.
     */
    override fun getHostInfo(): HostConfig.HostInfo = HostConfig.HostInfo { signatureKeyProvider.getSignatureKey() }

    // These settings name no app key and no statistics delay; the host is the base URL.
    override fun getAppKey(): String = ""

    override fun getStatDelay(): Int = 0

    override fun getBaseUrl(): String = host

    class Builder constructor(internal val context: Context) {
        internal var host: String? = null
        internal var path: String? = null

        //默认30分钟拉取一次
        internal var fetchIntervalSeconds: Long = 30 * 60
        var signatureKeyProvider: ISignatureKeyProvider? = null
        var logLevel: Int = 1

        fun build(): InitConfig {
            return InitConfig(this)
        }

        /**
         * Any value is accepted here; only build() checks that it is above zero.
         */
        fun setFetchIntervalSeconds(fetchIntervalSeconds: Long): Builder {
            this.fetchIntervalSeconds = fetchIntervalSeconds
            return this
        }

        /**
         * 设置域名
         */
        fun setHost(host: String): Builder {
            this.host = host
            return this
        }

        /**
         * 设置服务器路径
         */
        fun setPath(path: String): Builder {
            this.path = path
            return this
        }
    }
}
