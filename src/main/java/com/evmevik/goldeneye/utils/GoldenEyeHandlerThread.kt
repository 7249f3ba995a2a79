/*
 * Provides one shared background Handler thread, created lazily on first use, and a factory that
 * starts named HandlerThreads and keeps them in a set. Dead threads are pruned from that set each
 * time a new one is made. If debug is true when the shared thread is first created, its Looper
 * reports each message through LooperPrinter. LooperPrinter counts messages dispatched while the
 * app is in the background, and on returning to the foreground it logs those seen more than once,
 * highest count first. Both public accessors are synchronized on the object.
 */
package com.evmevik.goldeneye.utils

import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.util.Log
import android.util.Printer
import com.evmevik.goldeneye.lifecycle.IAppForeground
import com.evmevik.goldeneye.lifecycle.owners.ProcessUILifecycleOwner
import java.util.Collections
import java.util.LinkedList
import java.util.concurrent.ConcurrentHashMap

object GoldenEyeHandlerThread {
    private val TAG = "GE#HandlerThread"
    /**
     * Written only inside the synchronized createHandlerThread. Entries stay in the set until a
     * later call finds them no longer alive.
     */
    val handlerThreads = hashSetOf<HandlerThread>()

    @Synchronized
    fun getHandler(): Handler {
        return defaultHandler
    }

    /**
     * 创建一个HandlerThread
     */
    @Synchronized
    fun createHandlerThread(name: String?, priority: Int): HandlerThread {
        // Prunes threads that have finished, so the size in the log below counts only live threads
        // plus the new one.
        val ite = handlerThreads.iterator()
        while (ite.hasNext()) {
            val thread = ite.next()
            if (!thread.isAlive) {
                ite.remove()
                Log.w(TAG, "warning: remove dead handler thread with name ${thread.name}")
            }
        }
        val handlerThread = HandlerThread(name)
        // The priority is set before start(), so it applies from the thread's first instruction.
        handlerThread.priority = priority
        handlerThread.start()
        handlerThreads.add(handlerThread)
        Log.w(
            TAG,
            "warning: create new handler thread with name $name, alive thread size:${handlerThreads.size}"
        )
        return handlerThread
    }

    /**
     * GoldenEye 通用线程
     * 注意：尽量不要使用此线程，如果需要单独使用handlerThread请另行创建
     */
    private val defaultHandlerThreadLazy = lazy {
        val thread = HandlerThread("default_goldeneye_thread")
        thread.start()
        // debug is read only once, when the lazy first runs. Changing debug later does not turn
        // message logging on or off for the shared thread.
        if (isDebug()) {
            thread.looper.setMessageLogging(LooperPrinter())
        } else thread.looper.setMessageLogging(null)
        Log.w(TAG, "create default handler thread, we should use these thread normal, isDebug:${isDebug()}")
        thread
    }

    private val defaultHandlerThread: HandlerThread by defaultHandlerThreadLazy

    /**
     * GoldenEye 通用Handler，运行在GoldenEye通用线程中
     * @see [defaultHandlerThread]
     *
     */
    private val defaultHandlerLazy = lazy {
        // Reading the thread's looper forces defaultHandlerThreadLazy first, so the first
        // getHandler() call creates and starts the thread.
        val handler = Handler(defaultHandlerThread.looper)
        handler
    }

    private val defaultHandler: Handler by defaultHandlerLazy
    private val uiHandler = Handler(Looper.getMainLooper())

    var debug = false
    fun isDebug(): Boolean {
        return debug
    }

    class LooperPrinter : Printer, IAppForeground {
        // 后台执行的消息及其次数
        private val infos = ConcurrentHashMap<String, Info>()

        /**
         * Set from the lifecycle owner in init, then updated by onForeground.
         */
        private var foreground = false

        init {
            ProcessUILifecycleOwner.also { owner ->
                owner.registerListener(this@LooperPrinter)
                foreground = owner.isForeground()
            }
        }

        override fun onForeground(isForeground: Boolean) {
            foreground = isForeground
            // GoldenEye默认线程在后台运行请求时有打印日志提醒，提示使用方修改合适的线程
            if (isForeground) {
                val start = System.currentTimeMillis()
                val repeatedInfos = LinkedList<Info>()
                infos.values.forEach { info ->
                    if (info.count > 1) {
                        repeatedInfos.add(info)
                    }
                }
                // Sorts by count, descending. For example, counts 2 and 5 give 5 - 2 = 3 > 0, so
                // the entry with 5 comes first.
                Collections.sort(repeatedInfos, Comparator { first, next ->
                    next.count - first.count
                })
                // Counts are cleared on every transition, so each report covers only the
                // background period just ended.
                infos.clear()
                if (repeatedInfos.isNotEmpty()) Log.i(
                    TAG,
                    "GoldenEye default thread has exec in background! $repeatedInfos cost:${System.currentTimeMillis() - start}"
                )
            } else {
                infos.clear()
            }
        }

        override fun println(x: String) {
            if (foreground) return
            // Looper messages for dispatch start begin with '>'. Messages for finished dispatch
            // begin with '<' and are ignored.
            if (x[0] == '>') {
                // next
                val start = x.indexOf("} ")
                val end = x.indexOf("@", start)
                if (start >= 0 && end >= 0) {
                    // The key runs from "} " up to, but not including, the first '@' after it. For
                    // example, "...{1a2b} com.x.Task@3c4d: 0" gives "} com.x.Task".
                    val desc = x.substring(start, end)
                    val info = infos[desc] ?: Info().also {
                        it.name = desc
                        infos[desc] = it
                    }
                    info.count++
                    if (info.count > 1) {
                    }
                }
            }
        }

        inner class Info {
            var name: String? = null
            var count: Int = 0

            override fun toString(): String {
                return "$name:$count"
            }
        }
    }
}
