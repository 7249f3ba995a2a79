/*
 * Holds the logging tag used by IGazeListener's default methods.
 */
package com.evmevik.goldeneye.gaze

import com.evmevik.goldeneye.utils.buildTag

internal val tag = buildTag("IGazeListener")
