package com.evmevik.downloader

import androidx.lifecycle.MutableLiveData
import app.download.task.TaskInfo

/**
 * The live state of one download task, kept per task key; null once the task is removed.
 */
class TaskInfoLiveData(val taskKey: String) : MutableLiveData<TaskInfo?>()
