/*
 * Receives resource-fetch progress, completion and errors; each callback defaults to doing
 * nothing.
 */
package com.evmevik.game.listener

import com.evmevik.offline_resource.listener.ResourceFetchStage

interface GameResourceFetchListener {
    fun onProgress(stage: ResourceFetchStage, progress: Float) {

    }

    fun onComplete() {

    }

    fun onError(e: Throwable) {

    }
}
