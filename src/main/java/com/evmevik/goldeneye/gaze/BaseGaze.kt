/*
 * Base for gazes: subclasses override getLogTag, and isActive needs both the enabled flag and the
 * started state.
 */
package com.evmevik.goldeneye.gaze

import com.evmevik.goldeneye.utils.buildTag

/**
 * A gaze that logs under its own tag and is active while enabled and started.
 */
abstract class BaseGaze(enabled: Boolean = true) : Gaze(enabled) {

    open fun getLogTag(): String = buildTag("BaseGaze")

    fun isActive(): Boolean = isEnabled() && isStarted()
}
