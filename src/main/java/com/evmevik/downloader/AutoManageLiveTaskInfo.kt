package com.evmevik.downloader

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.download.task.TaskInfo

/**
 * LiveData that removes itself from taskLiveDataMap once its last observer is removed
 */
private class AutoManageLiveTaskInfo(private val taskKey: String) : MutableLiveData<TaskInfo>() {
    override fun removeObserver(observer: Observer<in TaskInfo>) {
        super.removeObserver(observer)
        // When observer count reaches 0, remove this LiveData from taskLiveDataMap
        // to avoid memory leaks.
        if (!hasObservers()) {
            // The map entry is dropped once the last observer leaves, so the map holds no LiveData
            // that nobody watches.
            DownloadDispatcher.taskLiveDataMap.remove(taskKey)
        }
    }
}
