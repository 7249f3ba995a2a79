package com.evmevik.goldeneye.lifecycle

/**
 * Thread options of the lifecycle tracking; none are set yet, so the defaults apply.
 */
class LifecycleThreadConfig
