/*
 * Holds the statistics config in one process-wide instance, created on first access through
 * InnerClass, together with the lazily resolved host context and activation reader.
 * StatisticsManager.initialize stores the config once and opens configReady so threads waiting on
 * it can proceed. Reading config before that throws IllegalStateException.
 */
package com.evmevik.statistics

import android.content.Context
import android.os.ConditionVariable
import com.evmevik.common.host.ISPActivationDataReader
import com.evmevik.common.host.ISPHostApp
import com.evmevik.common.utils.ISPService
import com.evmevik.common.utils.NetUtils
import com.evmevik.statistics.model.StatConfig

internal class ConfigHolder {
    private var config: StatConfig? = null

    private val activationDataReaderLazy = lazy {
        // A null result here makes needsActivation return true.
        ISPService.getServiceOrNull(ISPActivationDataReader::class.java)
    }

    fun initialize(config: StatConfig) {
        // Only the first call stores a config; later calls leave the first config in place.
        if (initialized) return
        this.config = config
        initialized = true
        configReady.open()
    }

    /**
     * True when no reader service exists, or when both did and channel are non-blank.
     */
    fun needsActivation(): Boolean {
        val reader = activationDataReader
        return reader == null ||
            (reader.getDid().isNotBlank() && reader.getChannel().isNotBlank())
    }

    fun getActivationReader(): ISPActivationDataReader? = activationDataReader

    @Synchronized
    fun getDeviceId(): String = NetUtils.getNetworkType(context)

    private val activationDataReader: ISPActivationDataReader?
        get() = activationDataReaderLazy.value

    companion object {
        /**
         * Volatile so other threads see the flag as soon as initialize sets it.
         */
        @Volatile
        var initialized = false
            private set
        /**
         * Starts closed; initialize opens it, and nothing here closes it again.
         */
        val configReady = ConditionVariable()

        val config: StatConfig
            get() = holder.config ?: throw IllegalStateException("Please set stat config first!")

        val context: Context
            get() = contextLazy.value

        val holder: ConfigHolder
            get() = InnerClass.holder

        /**
         * Resolved on first access; getService is used, so a missing host app service fails here.
         */
        private val contextLazy = lazy {
            ISPService.getService(ISPHostApp::class.java).context
        }
    }

    object InnerClass {
        val holder = ConfigHolder()
    }
}
