package com.evmevik.feature_delivery.listener

import com.google.android.play.core.splitinstall.SplitInstallSessionState

/**
 * Description: listener for listening install status
 */
interface SplitInstallStateUpdateListener {
    /**
     * 状态更新回调接口
     * @param state 模块当前状态
     */
    fun onStateUpdate(state: SplitInstallSessionState)

    /**
     * 下载进度回调接口
     * @param bytesDownloaded 已经下载的字节
     * @param bytesTotal 总字节大小
     */
    fun onProgress(bytesDownloaded: Long, bytesTotal: Long)

    /**
     * 安装失败的回调结果
     * @param errorCode 错误码
     */
    fun onFailure(errorCode: Int)

    /**
     * 安装完成的回调
     */
    fun onComplete()
}
