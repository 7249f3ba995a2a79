package com.evmevik.downloader

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/**
 * 给每个 BT 任务单独建一个 LiveData，用来向 UI 广播种子内部文件列表更新。
 */
class BtFileLiveData : MutableLiveData<Any?>() {
    /** 当前 LiveData 绑定的任务 key，移除最后一个观察者时用它清理全局 map */
    lateinit var key: String

    override fun removeObserver(observer: Observer<in Any?>) {
        super.removeObserver(observer)
        // Map entry goes only after the last observer leaves; key must already be assigned, else
        // this throws.
        if (!hasObservers()) {
            // 已没有观察者，从全局 map 中移除
            DownloadDispatcher.btFileLiveDataMap.remove(key)
        }
    }
}
