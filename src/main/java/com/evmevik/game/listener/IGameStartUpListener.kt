/*
 * Receives staged progress, completion, success carrying a T, or an integer failure code with
 * nullable message.
 */
package com.evmevik.game.listener

import com.evmevik.offline_resource.listener.ResourceFetchStage

interface IGameStartUpListener<T> {

    fun onProgress(stage: ResourceFetchStage, progress: Float)

    fun onComplete()

    fun onSuccess(data: T)

    fun onFailure(errorCode: Int, err: String?)

}
