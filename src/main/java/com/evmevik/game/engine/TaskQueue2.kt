/*
 * A FIFO of tasks shared between threads: any thread enqueues, the render thread drains with
 * runPending, and clearEvents drops all but keepOnClear tasks.
 */
package com.evmevik.game.engine

import java.util.concurrent.ConcurrentLinkedQueue

class TaskQueue2 {

    private var queue: ConcurrentLinkedQueue<RunnableTask>

    init {
        queue = ConcurrentLinkedQueue()
    }

    fun enqueue(runnable: Runnable, keepOnClear: Boolean = false) {
        queue.offer(RunnableTask(runnable, keepOnClear))
    }

    fun clearEvents() {
        synchronized(queue) {
            val oldQueue = queue
            // The kept tasks are re-offered in their original order into a fresh queue.
            queue = ConcurrentLinkedQueue()
            for (task in oldQueue) {
                if (task.keepOnClear) {
                    // keep tasks marked keepOnClear
                    queue.offer(task)
                }
            }
        }
    }

    fun runPending() {
        // A task enqueued while draining runs in the same call, since the loop ends only once the
        // queue is seen empty.
        while (!queue.isEmpty()) {
            val task = queue.poll()
            task?.runnable?.run()
        }
    }
}
