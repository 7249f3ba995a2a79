/*
 * Built only through Builder, which starts every key empty, so a missing setter call leaves that
 * key empty rather than failing. The config keeps the application context rather than the one
 * passed in, so holding it does not keep an activity alive. The base url is read from AppConfig on
 * each call, and the host info asks the signature key provider again each time it is used.
 */
package rconfig

import android.content.Context
import app.callbacks.HostConfig
import com.evmevik.cloudconfig.core.DefaultSignatureKeyProvider
import com.veldelin.module.config.AppConfig

/**
 * The app's settings for the remote config: its keys, fetched from the app's API server every 30
 * minutes. The host signature follows the app's version name, so an update fetches in full once.
 */
class HttpConfig private constructor(builder: Builder) : HostConfig {
    private val context: Context = builder.context.applicationContext
    private val appKey: String = builder.appKey
    val appSecret: String = builder.appSecret
    val appId: String = builder.appId
    private val signatureKeyProvider = DefaultSignatureKeyProvider(context)

    override fun getContext(): Context = context

    /**
     * The value is in seconds, not milliseconds: 30 * 60 = 1800, which makes the 30 minutes.
     */
    override fun getRefreshInterval(): Long = 30 * 60L

    override fun getHostInfo(): HostConfig.HostInfo = HostConfig.HostInfo { signatureKeyProvider.getSignatureKey() }

    override fun getAppKey(): String = appKey

    /**
     * Statistics of the remote config are sent without delay.
     */
    override fun getStatDelay(): Int = 0

    override fun getBaseUrl(): String = AppConfig.config.baseUrl

    class Builder(internal val context: Context) {
        internal var appKey: String = ""
        internal var appSecret: String = ""
        internal var appId: String = ""

        fun setAppKey(appKey: String) = apply { this.appKey = appKey }

        fun setAppSecret(appSecret: String) = apply { this.appSecret = appSecret }

        fun setAppId(appId: String) = apply { this.appId = appId }

        fun build(): HttpConfig = HttpConfig(this)
    }
}
