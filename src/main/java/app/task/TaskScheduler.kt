/*
 * Routes work to the CommonPool executor, to the main thread, or to a dedicated background
 * HandlerThread, and keeps track of tagged tasks. postTagged waits its delay on the main thread.
 * TaggedTask then wraps the runnable in a PendingTask, records it in the flat list and under its
 * tag, and submits it to the pool. removeTask takes it out of both collections. Each collection
 * has its own lock, and the two locks are taken one after the other, never nested.
 */
package app.task

import android.os.Handler
import android.os.HandlerThread
import android.os.Looper

object TaskScheduler {

    /**
     * The scheduler itself, for callers that reach it as TaskScheduler.shared.
     */
    val shared: TaskScheduler
        get() = this

    private val executor = CommonPool.executor

    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Started at object initialization, so its looper is ready when backgroundHandler is built on
     * the next line.
     */
    private val backgroundThread = HandlerThread("back_queue_thread").also { it.start() }

    val backgroundHandler = Handler(backgroundThread.looper)

    private val tagMap = HashMap<String, MutableList<PendingTask>>()

    private val pendingTasks = ArrayList<PendingTask>()

    private fun addTask(tag: String, task: PendingTask) {
        synchronized(pendingTasks) {
            // Duplicates are skipped, so adding the same task twice leaves a single entry.
            if (!pendingTasks.contains(task)) {
                pendingTasks.add(task)
            }
        }
        synchronized(tagMap) {
            // A tag that maps to an empty list gets a fresh list holding just this task.
            tagMap[tag]?.let { taskList ->
                if (taskList.isNotEmpty()) {
                    if (!taskList.contains(task)) {
                        taskList.add(task)
                    }
                } else {
                    tagMap[tag] = ArrayList<PendingTask>().also {
                        it.add(task)
                    }
                }
            } ?: run {
                tagMap[tag] = ArrayList<PendingTask>().also {
                    it.add(task)
                }
            }
        }
    }

    fun execute(runnable: Runnable) {
        try {
            // A failed submission is printed instead of being thrown to the caller.
            executor.execute(runnable)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun postTagged(tag: String, runnable: Runnable, delayMillis: Long) {
        // The delay elapses on the main thread, and only then does TaggedTask register the work
        // and hand it to the pool.
        mainHandler.postDelayed(TaggedTask(tag, runnable), delayMillis)
    }

    fun runOnMainThread(runnable: Runnable) {
        // When already on the main thread, the runnable runs synchronously, before this method
        // returns.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            runnable.run()
        } else {
            mainHandler.post(runnable)
        }
    }

    fun postDelayed(runnable: Runnable, delay: Long) {
        mainHandler.postDelayed(runnable, delay)
    }

    fun removeTask(task: PendingTask) {
        synchronized(pendingTasks) {
            if (pendingTasks.contains(task)) {
                pendingTasks.remove(task)
            }
        }
        synchronized(tagMap) {
            // Only the first match is removed; returning right away keeps the map iteration safe.
            for (entry in tagMap) {
                val taskList = entry.value
                if (taskList.isEmpty()) {
                    continue
                }
                val taskListSize = taskList.size
                var searchIndex = 0
                while (searchIndex < taskListSize) {
                    val item = taskList[searchIndex]
                    // The match uses equals, the same test that contains applies in addTask.
                    if (item == task) {
                        taskList.removeAt(searchIndex).also {
                            if (taskList.isEmpty()) {
                                // A tag whose list becomes empty is dropped from the map.
                                tagMap.remove(entry.key)
                            }
                        }
                        return
                    }
                    ++searchIndex
                }
            }
        }
    }

    class TaggedTask(private val tag: String, private val runnable: Runnable) : Runnable {
        override fun run() {
            try {
                PendingTask(tag, runnable).also {
                    addTask(tag, it)
                    // The task is registered before submission, so it is already tracked by the
                    // time the pool starts it.
                    executor.execute(it)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
