/*
 * Creates EventBuilder trackers for an event code, with or without a StatAnm, from a
 * TrackerFactory fetched from ServiceLocator once on first use, so it must be registered by then.
 */
package app.stat

import app.analytics.EventBuilder
import app.analytics.TrackerFactory
import com.evmevik.common.stat.StatAnm
import com.evmevik.common.utils.ServiceLocator

/**
 * 对外暴露的便捷入口
 */
object StatFacade {

    /**
     * 懒加载：第一次访问时才去拿 TrackerFactory
     */
    private val statService: TrackerFactory by lazy {
        ServiceLocator.get(TrackerFactory::class.java)
    }

    /**
     * 不带 StatAnm
     */
    fun fetchStat(code: String): EventBuilder =
        statService.createTracker(code)

    /**
     * 带自定义 StatAnm
     */
    fun fetchStatWithInfo(
        code: String,
        anm: StatAnm,
    ): EventBuilder =
        statService.createTrackerWithStat(code, anm)
}
