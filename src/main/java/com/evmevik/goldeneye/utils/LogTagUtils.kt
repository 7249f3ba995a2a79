/*
 * Turns a name or a class into a log tag. Every string form ends in the package-level buildTag,
 * and the class form goes through getLoggerTag.
 */
package com.evmevik.goldeneye.utils

import android.content.Context

/**
 * Builds the module's log tags: every form gives the same "GE#" tag as [buildTag], so tag("Foo"),
 * tagOf("Foo") and tagOf(Foo::class.java) all give "GE#Foo".
 */
object LogTagUtils {
    fun tag(name: String): String = buildTag(name)

    fun tagFor(name: String): String = buildTag(name)

    fun tagOf(name: String): String = buildTag(name)

    fun tagOf(clazz: Class<*>): String = getLoggerTag(clazz)

    fun create(name: String): String = buildTag(name)

    fun createTag(name: String): String = buildTag(name)

    fun make(name: String): String = buildTag(name)

    /**
     * The call names the top-level buildTag in full because an unqualified call would resolve to
     * this member and recurse without end.
     */
    fun buildTag(name: String): String = com.evmevik.goldeneye.utils.buildTag(name)

    fun isDebuggable(context: Context): Boolean = context.isDebuggable()
}
