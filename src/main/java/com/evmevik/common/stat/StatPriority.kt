/*
 * Declares a marker annotation with an empty companion object; it is kept only in source and
 * dropped at compile time.
 */
package com.evmevik.common.stat

@Retention(AnnotationRetention.SOURCE)
annotation class StatPriority {
    companion object
}
