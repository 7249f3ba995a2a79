/*
 * Holds a FIFO queue of GameTasks that any thread may add to and one thread drains, plus a filter
 * that keeps only tasks flagged mustRun.
 */
package com.evmevik.game.engine

import java.util.concurrent.ConcurrentLinkedQueue

class PendingThreadAider {
    private var queue = ConcurrentLinkedQueue<GameTask>()

    fun enqueue(task: Runnable, mustRun: Boolean = false) {
        queue.offer(GameTask(task, mustRun))
    }

    // Drops every pending task that is not flagged mustRun
    fun retainMustRunTasks() {
        synchronized(queue) {
            val oldQueue = queue
            queue = ConcurrentLinkedQueue()
            oldQueue.forEach { if (it.mustRun) queue.offer(it) }
        }
    }

    /**
     * Runs tasks on the calling thread until the queue is empty, including tasks added during the
     * drain.
     */
    fun drainQueue() {
        while (queue.isNotEmpty()) {
            queue.poll()?.runnable?.run()
        }
    }
}
