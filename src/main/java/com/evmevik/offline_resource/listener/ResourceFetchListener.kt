/*
 * Receives resource fetch callbacks: progress per stage for a project, then success or failure,
 * where the project may be null.
 */
package com.evmevik.offline_resource.listener

import com.evmevik.offline_resource.model.Project

interface ResourceFetchListener {

    /**加载进度*/
    fun onProgress(project: Project, stage: ResourceFetchStage, progress: Float)
    /**成功*/
    fun onSuccess(project: Project?)
    /**失败*/
    fun onFailure(project: Project?, error: Throwable)

}
