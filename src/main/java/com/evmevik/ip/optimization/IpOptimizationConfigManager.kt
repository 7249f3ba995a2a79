/*
 * Holds the current IP-optimization config and its check interval converted to seconds. Until
 * updateConfig replaces both, the config is disabled and the interval is 300 seconds.
 */
package com.evmevik.ip.optimization

import com.evmevik.ip.optimization.utils.IpOptLogger
import ippool.Config

object IpOptimizationConfigManager {
    var config: Config = Config(enabled = false)
        private set
    var checkIntervalSeconds: Long = 300L
        private set

    fun updateConfig(config: Config) {
        this.checkIntervalSeconds = config.checkIntervalUnit.toSeconds(config.checkInterval)
        IpOptLogger.info("IpOptimization", "init: config=$config checkIntervalSeconds=$checkIntervalSeconds")
        this.config = config
    }
}
