/*
 * Stores an SdkConfig and starts each subsystem whose part of that config is set, skipping the
 * rest. setupHttp is a separate step: it sets up the language config with a base URL and is the
 * only thing that sets initialized.
 */
package app.channel

import android.app.Application
import app.callbacks.ConfigKeys
import com.evmevik.zlog.ZLog
import app.stats.AnalyticsTracker
import com.evmevik.activation.ActivationManager
import com.evmevik.common.utils.ServiceLocator
import com.evmevik.nettier.NetworkManager
import com.evmevik.statistics.StatisticsManager
import com.evmevik.statistics.model.StatConfig
import config.ConfigLangs
import config.LangInitConfig
import rpc.RpcClient

object NetworkSdk {
    private var config: SdkConfig? = null
    var initialized: Boolean = false
        private set

    var defaultErrorMessage: String = "Network request failed"

    fun getConfig(): SdkConfig {
        // Calling this before init throws, since config is only assigned there.
        return config ?: throw NullPointerException("please init config first.")
    }

    /**
     * Each subsystem starts only if its config is non-null; a second call replaces the stored
     * config and runs every present step again.
     */
    fun init(application: Application, config: SdkConfig) {
        this.config = config

        config.logConfig?.let {
            ZLog.init(it)
        }

        config.httpConfig?.let {
            NetworkManager.initNetwork(it)
        }

        config.uploadConfig?.let {
            AnalyticsTracker.start(it)
            // The statistics manager (StatisticsFactory's reporters) uploads to the same place.
            StatisticsManager.initialize(
                StatConfig.Builder().uploadHost(it.uploadHost).uploadPath(it.uploadPath)
                    .enableDebug(it.debugEnabled).enableLogcat(it.logEnabled).build()
            )
        }

        config.networkConfig?.let { ConfigKeys.init(it) }

        config.appConfig?.let {
            ActivationManager.instance.setConfig(it)
        }

        config.pushConfig?.let {
            ServiceLocator.get(RpcClient::class.java).initialize(application, it)
        }
    }

    /**
     * The code set always holds "code_msg"; extra codes are merged into the set, so duplicates
     * collapse, and null adds nothing.
     */
    fun setupHttp(baseUrl: String, extraCode: Set<String>? = null) {
        initialized = true
        val codes = mutableSetOf("code_msg")
        extraCode?.let { codes.addAll(it) }

        ConfigLangs.init(LangInitConfig(baseUrl, codes, enableLog = false, defaultLang4Null = true))

    }
}
