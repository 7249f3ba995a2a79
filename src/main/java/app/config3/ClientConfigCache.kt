package app.config3

import app.config.ClientConfig

/**
 * Holds the client config the network SDK was set up with, for the activation module to read.
 */
class ClientConfigCache private constructor() {

    @Volatile
    private var config: ClientConfig? = null

    /**
     * A later init replaces the config.
     */
    fun init(config: ClientConfig) {
        this.config = config
    }

    /**
     * Null until init runs.
     */
    fun getConfig(): ClientConfig? = config

    companion object {
        private val instance = ClientConfigCache()

        @JvmStatic
        fun getInstance(): ClientConfigCache = instance
    }
}
