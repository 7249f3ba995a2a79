/*
 * A callback that receives a TaskInfo for each download event reported to it.
 */
package com.evmevik.downloader;

import app.download.task.TaskInfo;

public interface DownloadListener {
    void onDownloadEvent(TaskInfo taskInfo);
}
