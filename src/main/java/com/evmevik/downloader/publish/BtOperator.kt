/*
 * Empty BT operator contract with a nested, empty file-completion listener.
 */
package com.evmevik.downloader.publish

interface BtOperator {


    /**
     * Bt任务下载文件完成监听器
     */
    interface BtFileCompleteListener {
    }
}
