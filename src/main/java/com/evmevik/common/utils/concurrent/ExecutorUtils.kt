/*
 * Shared entry points for running work on the thread pool or the main thread, plus a registry of
 * TagRunnables keyed by tag. BackRunDelayTask and BackToMainTagTask register a TagRunnable through
 * putTagRunnable before handing it to the pool or a handler. TagRunnable removes itself through
 * removeTagRunnable after it runs, so the registry holds queued or running tasks. The flat list
 * and the tag map are each guarded by synchronizing on that structure itself.
 */
package com.evmevik.common.utils.concurrent

import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import java.util.concurrent.ExecutorService

object ExecutorUtils {

    internal val threadPool: ExecutorService = ThreadPoolProvider.getExecutor()

    internal val mainHandler: Handler = Handler(Looper.getMainLooper())

    private val backThread: HandlerThread = HandlerThread("back_queue_thread")
    private val backHandler: Handler

    /**
     * Maps each tag to its registered TagRunnables; a tag whose list becomes empty is removed from
     * the map.
     */
    private val tagHashMap: HashMap<String, MutableList<TagRunnable>> = HashMap()
    private val runnableList: MutableList<TagRunnable> = ArrayList()

    /**
     * The thread must be started before its looper is read, because HandlerThread.getLooper
     * returns null for a thread that is not alive.
     */
    init {
        backThread.start()
        backHandler = Handler(backThread.looper)
    }

    fun runOnBack(runnable: Runnable) {
        try {
            // Any exception thrown while submitting is printed and dropped, not passed to the
            // caller.
            threadPool.execute(runnable)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Duplicates are ignored in both structures; TagRunnable does not override equals, so only the
     * same instance counts as a duplicate. A missing or empty bucket is replaced by a new
     * one-element list.
     */
    fun putTagRunnable(tag: String, runnable: TagRunnable) {
        synchronized(runnableList) {
            if (!runnableList.contains(runnable)) {
                runnableList.add(runnable)
            }
        }

        synchronized(tagHashMap) {
            if (tagHashMap.containsKey(tag)) {
                val list = tagHashMap[tag]
                if (list == null || list.isEmpty()) {
                    val runnableList: MutableList<TagRunnable> = ArrayList()
                    runnableList.add(runnable)
                    tagHashMap[tag] = runnableList
                } else if (!list.contains(runnable)) {
                    list.add(runnable)
                }
            } else {
                val runnableList: MutableList<TagRunnable> = ArrayList()
                runnableList.add(runnable)
                tagHashMap[tag] = runnableList
            }
        }
    }

    /**
     * Only the first matching bucket entry is removed; an emptied bucket is dropped and the method
     * returns at once, so the map is not iterated after it changes. A null or unregistered
     * runnable matches nothing.
     */
    fun removeTagRunnable(runnable: TagRunnable?) {
        synchronized(runnableList) {
            if (runnableList.contains(runnable)) {
                runnableList.remove(runnable)
            }
        }
        synchronized(tagHashMap) {
            for (entry in tagHashMap.entries) {
                val key = entry.key
                val value = entry.value
                if (value.isEmpty()) {
                    continue
                }
                val size = value.size
                for (i in 0 until size) {
                    if (value[i] == runnable) {
                        value.removeAt(i)
                        if (value.isEmpty()) {
                            tagHashMap.remove(key)
                        }
                        return
                    }
                }
            }
        }
    }

    fun runOnMain(runnable: Runnable) {
        mainHandler.post(runnable)
    }

    /**
     * The delay is in milliseconds on the main looper's uptime clock.
     */
    fun runOnMainDelayed(runnable: Runnable, delay: Long) {
        mainHandler.postDelayed(runnable, delay)
    }
}
