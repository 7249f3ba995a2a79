/*
 * Declares LogLevel, a source-retained annotation with no parameters, so it is not visible at
 * runtime.
 */
package com.evmevik.zlog.config

@Retention(AnnotationRetention.SOURCE)
annotation class LogLevel {
    companion object
}
