/*
 * Reports the outcome of a resource deletion task: success, or failure with a message.
 */
package com.evmevik.offline_resource.listener

interface DeleteResourceTaskListener {
    fun onSuccess()
    fun onError(error: String)
}
