/*
 * Interface with no members that WindowCompat delegates to, with one implementation per API range.
 */
package com.evmevik.frame.base.os.window

interface WindowOpt
