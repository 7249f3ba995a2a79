/*
 * Everything goes through one shared instance: getInstance and instanceRef return the same object,
 * init sets its logger's config, and d forwards to the logger's debug.
 */
package com.evmevik.zlog

import com.evmevik.zlog.config.ZLogConfig
import com.evmevik.zlog.impl.ZLogger

/**
 * The one ZLogger of the process; init hands it the config that opens its sinks.
 */
class ZLog private constructor() {

    private val logger = ZLogger()

    fun logger(): ZLogger = logger

    fun d(tag: String?, msg: String) {
        logger.debug(tag, msg)
    }

    companion object {
        /**
         * The getter is renamed so that, for Java callers, it does not clash with the getInstance
         * function declared below.
         */
        @get:JvmName("instanceRef")
        val instance = ZLog()

        fun getInstance(): ZLog = instance

        fun init(config: ZLogConfig) {
            instance.logger.setConfig(config)
        }
    }
}
