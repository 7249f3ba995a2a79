package com.evmevik.downloader

import androidx.lifecycle.MutableLiveData
import app.download.task.TaskInfo

/**
 * Factory function for creating TaskInfo MutableLiveData maps
 */
private val TaskInfoLiveDataMapFactory = { HashMap<String, MutableLiveData<TaskInfo>>() }
