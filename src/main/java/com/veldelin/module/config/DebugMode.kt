package com.veldelin.module.config

import buildenv.DebugFlags
import devmode.DevSwitch

/**
 * Debug behaviour is on for a debuggable build, or when the developer switch is on.
 */
fun isDebug(): Boolean = DebugFlags.isDebug() || DevSwitch.isEnabled()
