/*
 * Reports the outcome of a resource config fetch: success, or an error message.
 */
package com.evmevik.offline_resource.listener

interface ResourceConfigFetchListener {
    fun onSuccess()
    fun onError(error: String)
}
