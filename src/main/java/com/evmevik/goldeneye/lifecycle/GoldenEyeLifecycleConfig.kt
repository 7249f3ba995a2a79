/*
 * Options for the lifecycle module. The foreground-service monitor, the overlay-window monitor and
 * the lifecycle logger are all off by default.
 */
package com.evmevik.goldeneye.lifecycle

import com.evmevik.goldeneye.lifecycle.supervisor.SupervisorConfig

data class GoldenEyeLifecycleConfig(
    val supervisorConfig: SupervisorConfig = SupervisorConfig(),
    val enableFgServiceMonitor: Boolean = false,
    val enableOverlayWindowMonitor: Boolean = false,
    val lifecycleThreadConfig: LifecycleThreadConfig = LifecycleThreadConfig(),
    val enableLifecycleLogger: Boolean = false,
)
