package com.evmevik.cloudconfig.publish

/**
 * Callbacks around a remote config fetch; onError carries the failure code and message.
 */
interface FetchListener {
    fun onStart()
    fun onSuccess()
    fun onError(code: Int, msg: String)
}
