/*
 * Declares an empty singleton object with no members.
 */
package com.evmevik.frame.base.util

object StatusBarUtil
