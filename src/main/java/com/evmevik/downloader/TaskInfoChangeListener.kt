package com.evmevik.downloader

import com.evmevik.downloader.publish.TaskInfo

/**
 * 任务数据变化监听器
 * 用于通知下载任务的数据的变化
 * */
internal interface TaskInfoChangeListener {

    /**
     * 任务数据的变化
     * @param taskInfo 下载任务的任务信息
     */
    fun onTaskInfoChanged(taskInfo: TaskInfo)

}
