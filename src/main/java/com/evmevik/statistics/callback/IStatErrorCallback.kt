/*
 * Callback contract through which an exception is handed to the implementer.
 */
package com.evmevik.statistics.callback

interface IStatErrorCallback {
    fun onStatError(exception: Exception)
}
