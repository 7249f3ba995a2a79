/*
 * Callbacks for fetching an SSR project: start, then success, or failure with a possibly null
 * project.
 */
package com.evmevik.offline_resource.listener

import com.evmevik.offline_resource.model.SSRProject

interface SSRFetchListener {
    fun onSuccess(project: SSRProject)
    fun onFailure(project: SSRProject?, error: Throwable)
    fun onStart(project: SSRProject)
}
