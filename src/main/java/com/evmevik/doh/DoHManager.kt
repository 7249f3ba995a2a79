/*
 * Shared DoH settings and services: which server types to use, extra servers, the per-server cache
 * size and switches for info and error logging. Services are fetched from ServiceLocator on first
 * use, and every stat made here passes through StatGate, which forwards all EventBuilder calls but
 * only sends while its gate allows.
 */
package com.evmevik.doh

import app.analytics.ContextHolder
import app.analytics.EventBuilder
import app.analytics.Logger
import app.analytics.TrackerFactory
import android.content.Context
import com.evmevik.common.stat.StatAnm
import com.evmevik.common.utils.ServiceLocator
import midatix.MidaTixConfig

/**
 * DNS over HTTPS
 */
object DoHManager {
    /**
     * Null means no type filter, and DoHServerRegistry.getServersFor then offers the extra servers
     * followed by its own preferred list.
     */
    var types: List<DoHTypes>? = null
    var servers: List<DoHServer> = emptyList()
    var debugEnabled = false
    var errorEnabled = true
    /**
     * Read once per DoHServer, when its cache is first used, so later changes only affect servers
     * not yet used.
     */
    var cacheSize = 30
    val configService by lazy { ServiceLocator.get<ContextHolder>() }
    val logger: Logger by lazy { ServiceLocator.get<Logger>() }
    val statService by lazy { ServiceLocator.get<TrackerFactory>() }

    fun logInfo(tag: String, message: String) {
        if (debugEnabled) logger.i("DoH[$tag]", message)
    }

    fun logError(tag: String, message: String) {
        if (errorEnabled) logger.e("DoH[$tag]", message)
    }

    fun getContext(): Context = configService.getContext()

    fun newStat(action: String): EventBuilder {
        return StatGate(statService.createTrackerWithStat(action, StatAnm.TECHNOLOGY))
    }

    class StatGate(val raw: EventBuilder) : EventBuilder by raw {
        val gate by lazy { ServiceLocator.getOrNull<MidaTixConfig>() }
        val isEnabled: Boolean
            get() = gate?.isEnabled ?: true

        override fun send() {
            if (isEnabled) {
                raw.send()
            }
        }

        override fun sendDelayed(timeout: Int) {
            if (isEnabled) {
                raw.sendDelayed(timeout)
            }
        }
    }
}
