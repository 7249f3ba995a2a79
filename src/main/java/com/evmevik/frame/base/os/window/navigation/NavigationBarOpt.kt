/*
 * Navigation bar interface with no members, implemented separately for below and from API 30.
 */
package com.evmevik.frame.base.os.window.navigation

interface NavigationBarOpt {
}
