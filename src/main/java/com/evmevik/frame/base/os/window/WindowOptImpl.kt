/*
 * WindowOpt that WindowCompat chooses below API 30; it adds no members.
 */
package com.evmevik.frame.base.os.window

internal class WindowOptImpl : WindowOpt
