/*
 * NavigationBarOpt that WindowCompat chooses below API 30; it declares no members.
 */
package com.evmevik.frame.base.os.window.navigation

internal class NavigationBarImpl : NavigationBarOpt
