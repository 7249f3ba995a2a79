/*
 * Caches the ActivityManager and its memory class values, in megabytes, once init receives an
 * Application. Before init runs, memoryClass and largeMemoryClass read 0 and activityManager
 * throws UninitializedPropertyAccessException.
 */
package com.evmevik.goldeneye.memorycanary

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import com.evmevik.goldeneye.GoldenEye

object MemoryClassProbe {

    @Volatile
    private var initialized = false
    @Volatile
    private var appContext: Application? = null


    @JvmStatic
    fun init(application: Application) {
        // Each call overwrites the cached context and values, so a later init replaces earlier
        // results.
        appContext = application
        initialized = true
        _activityManager = (if (initialized) appContext else GoldenEye.getInstance()?.getApplication())?.getSystemService(
            Context.ACTIVITY_SERVICE
        ) as ActivityManager
        _memoryClass = activityManager.getMemoryClass()
        _largeMemoryClass = activityManager.largeMemoryClass
    }

    private lateinit var _activityManager: ActivityManager

    //对于每个应用程序，Android 定义了一个用于其 Dalvik 堆的最大内存分配限制。 getMemoryClass() 会告知可用大小（以兆字节为单位）。 如果应用程序尝试分配超出此限制的内存，则会发生 OutOfMemoryError。
    // 在某些情况下，您可能希望请求一个更大的堆（应用程序可用的最大内存量）。 为此，您可以在清单文件的 <application> 标记内，将 largeHeap 属性添加为 "true"
    private var _memoryClass = 0 //单位M，单个堆允许分配的最大内存
    private var _largeMemoryClass = 0 //单位M，单个堆允许分配的最大内存（在同时设置了android:largeHeap属性之后）
    val activityManager: ActivityManager
        get() = _activityManager

    val largeMemoryClass: Int
        get() = _largeMemoryClass

    val memoryClass: Int
        get() = _memoryClass
}
