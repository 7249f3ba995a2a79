/*
 * Callback contract for one GIF compression job, with onError receiving the exception that stopped
 * it.
 */
package com.veldelin.module.common.gif_compress

/**
 * Hears one compression job start, and then either complete, once the file is written, or fail.
 */
interface CompressListener {
    fun onStart()

    fun onCompleted()

    fun onError(exception: Exception)
}
