package com.evmevik.feature_delivery.listener

/**
 * Description: listener for split install
 */
interface SplitInstallListener {
    /**
     * 开始安装模块需要回调的接口
     * @param moduleName
     */
    fun onInstallStart(moduleName: String)
}
