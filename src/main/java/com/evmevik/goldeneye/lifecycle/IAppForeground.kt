/*
 * Receives true on entering the foreground and false on leaving it; the default ignores both.
 */
package com.evmevik.goldeneye.lifecycle

/**
 * Told when the app process moves between foreground and background.
 */
interface IAppForeground {
    fun onForeground(isForeground: Boolean) {}
}
