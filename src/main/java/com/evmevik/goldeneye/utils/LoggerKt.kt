/*
 * Top-level helpers that build tags with the "GE#" prefix and test whether an app is debuggable.
 */
@file:JvmName("LoggerKt")

package com.evmevik.goldeneye.utils

import android.content.Context
import android.content.pm.ApplicationInfo

/**
 * 获取日志tag
 */
fun getLoggerTag(clazz: Class<*>) = buildTag(clazz.simpleName)

/**
 * For example, "Foo" becomes "GE#Foo".
 */
fun buildTag(clazzName: String) = "GE#$clazzName"

fun Context.isDebuggable() = (applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
