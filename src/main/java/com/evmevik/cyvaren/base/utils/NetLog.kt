/*
 * Lets NetLogger be referred to by the shorter name NetLog.
 */
package com.evmevik.cyvaren.base.utils

typealias NetLog = NetLogger
