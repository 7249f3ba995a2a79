/*
 * Singleton holding a log tag built by buildTag and a private ConcurrentHashMap cache keyed and
 * valued by Any.
 */
package com.evmevik.goldeneye.utils.timer

import com.evmevik.goldeneye.utils.buildTag
import java.util.concurrent.ConcurrentHashMap

/**
 * Goldeneye定时通知调度器
 *
 */
object GoldenEyeTimerScheduler {

    private val tag = buildTag("GoldenEyeTimerScheduler")

    /**
     * 定时器缓存
     */
    private val cache = ConcurrentHashMap<Any, Any>()

}
