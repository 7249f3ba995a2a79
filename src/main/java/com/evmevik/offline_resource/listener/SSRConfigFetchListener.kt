/*
 * Reports the outcome of an SSR config fetch: success, or an error message.
 */
package com.evmevik.offline_resource.listener

interface SSRConfigFetchListener {
    fun onSuccess()
    fun onError(error: String)
}
