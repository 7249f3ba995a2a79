package com.evmevik.downloader.publish

import com.evmevik.downloader.TaskInfoChangeListener
import com.evmevik.downloader.bt.BtDownloadTask
import com.evmevik.downloader.db.DbDownloadInfo
import com.evmevik.downloader.db.DownloadDatabase

/**
 * Bt类型相关功能的公开接口
 */
interface BtCallProxy {
    /**
     * 创建Bt类型的DownloadTask
     */
    fun createBtTask(
        param: BtTaskParam, listener: TaskInfoChangeListener,
        downloadDatabase: DownloadDatabase
    ): BtDownloadTask?

    /**
     * 在数据库数据的基础上恢复
     */
    fun restoreBtTask(
        param: DbDownloadInfo, listener: TaskInfoChangeListener,
        downloadDatabase: DownloadDatabase
    ): BtDownloadTask


    /**
     *  检测Bt链接是否有效
     */
    suspend fun checkBtUrl(url: String, needFetchFileList: Boolean): CheckResult?

    /***
     * 检查链接是否有效。
     * @param url 要检查的链接
     */
    suspend fun checkUrl(url: String): CheckResult?
}
