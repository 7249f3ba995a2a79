package com.evmevik.downloader.publish

import java.io.File

/**
 * 下载处理后处理类
 */
interface DownloadFilePostprocessor {
    /**
     * 处理下载结果的文件
     * @return 处理之后的文件
     */
    fun postprocess(taskKey: String, taskInfo: TaskInfo, file: File): File?
}
