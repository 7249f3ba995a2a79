/*
 * Receives staged progress, completion and failure; progress defaults to a no-op, the other two
 * are required.
 */
package com.evmevik.game.listener

import com.evmevik.offline_resource.listener.ResourceFetchStage

interface IMiniGameStartUpListener {

    fun onProgress(stage: ResourceFetchStage, progress: Float) {

    }

    fun onComplete()

    fun onFailure(errorCode: Int, err: String?)

}
