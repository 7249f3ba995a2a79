/*
 * Holds the global FeatureCommonBaseConfig and a default network error message, and starts each
 * library whose config is present. init must run before getConfig, which throws
 * NullPointerException with "please init config first." while config is null. init stores the
 * config first, then starts ZLog, NetworkManager, StatisticsManager, CloudConfig,
 * ActivationManager and the ISPNetworkManager service in that order, skipping any config that is
 * null.
 */
package com.lorvetor.feature_common_base

import android.app.Application
import com.evmevik.activation.ActivationManager
import com.evmevik.cloudconfig.publish.CloudConfig
import com.evmevik.common.utils.ISPService
import com.evmevik.nettier.NetworkManager
import com.evmevik.cyvaren.biz.publish.ISPNetworkManager
import com.evmevik.statistics.StatisticsManager
import com.evmevik.zlog.ZLog
import java.util.Objects

object FeatureCommonBaseUtil {
    /**
     * Mutable, so callers can replace the default failure text at runtime.
     */
    var errorMessage = "Network request failed"

    @JvmField
    var config: FeatureCommonBaseConfig? = null
    fun getConfig(): FeatureCommonBaseConfig {
        Objects.requireNonNull(config, "please init config first.")
        return config!!
    }

    /**
     * Calling init again replaces the stored config and runs each library's init again with the
     * new values.
     */
    fun init(application: Application, config: FeatureCommonBaseConfig) {
        this.config = config
        val zLogConfig = config.zLogConfig
        if (null != zLogConfig) {
            ZLog.init(zLogConfig)
        }
        val appNetConfig = config.appNetConfig
        if (null != appNetConfig) {
            NetworkManager.init(appNetConfig)
        }
        val statConfig = config.statConfig
        if (null != statConfig) {
            StatisticsManager.initialize(statConfig)
        }
        val initConfig = config.initConfig
        if (null != initConfig){
            CloudConfig.init(initConfig)
        }
        val activationConfig = config.activationConfig
        if (null != activationConfig){
            ActivationManager.instance.setConfig(activationConfig)
        }
        val cyvarenAppNetConfig = config.cyvarenAppNetConfig
        if (null != cyvarenAppNetConfig){
            ISPService.getService(ISPNetworkManager::class.java).init(application, cyvarenAppNetConfig)
        }
    }
}
