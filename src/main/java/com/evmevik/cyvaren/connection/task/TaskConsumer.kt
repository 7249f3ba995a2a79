/*
 * Drains a priority queue of tasks on a dedicated thread that start launches. Each task taken from
 * the queue runs in its own coroutine in the shared scope. It passes through the configured
 * interceptors and then a final RequestInterceptor, is marked FINISH, and is handed its response
 * through onFinished. A metrics entry exists under the task id while its chain runs.
 */
package com.evmevik.cyvaren.connection.task

import com.evmevik.cyvaren.base.utils.NetLogger
import com.evmevik.cyvaren.connection.interceptor.InterceptorChain
import com.evmevik.cyvaren.connection.interceptor.RequestInterceptor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.metrics.RequestResponseStatistic as MetricsEntry
import app.metrics.MetricsRegistry
import com.evmevik.cyvaren.base.publish.Interceptor
import app.transport.NetResponse
import java.util.concurrent.PriorityBlockingQueue
import kotlin.coroutines.CoroutineContext

class TaskConsumer(private val taskQueue: PriorityBlockingQueue<Task>) : CoroutineScope {
    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext
    /**
     * The coroutineContext getter reads this scope on each access, so launch runs its coroutines
     * there.
     */
    private val scope = TaskConsumeScopeKt.scope

    private val sendThread = Thread(::runSendLoop, "send_task_thread")
    val interceptors = mutableListOf<Interceptor>()
    var ended = false

    suspend fun getResponseWithInterceptorChain(task: Task): NetResponse {
        // A fresh list is built on each call so that appending RequestInterceptor leaves the
        // shared list unchanged and it always runs last.
        val chainInterceptors = mutableListOf<Interceptor>()
        chainInterceptors.addAll(interceptors)
        chainInterceptors.add(RequestInterceptor())
        val req = task.request
        val chain = InterceptorChain(
            task.id,
            chainInterceptors,
            0,
            req
        )
        MetricsRegistry.metrics.put(task.id, MetricsEntry())
        return chain.proceed(req).also {
            // The entry is removed once proceed returns a response.
            MetricsRegistry.metrics.remove(task.id)
        }
    }

    // Blocks on the queue and hands each task to its own coroutine
    fun runSendLoop() {
        // ended is read only between takes, so a loop blocked in take on an empty queue notices it
        // only after another task arrives.
        while (!Thread.interrupted() && !ended) {
            val task = taskQueue.take()
            launch {
                val response = getResponseWithInterceptorChain(task)
                task.state = TaskState.FINISH
                task.onFinished.invoke(response)
            }
            NetLogger.debug("TaskConsumer", "handle task(id:${task.id}) in coroutine")
        }
        NetLogger.info("TaskConsumer", "TaskConsumer in end!")
    }

    fun start() {
        // A Thread can be started once, so a second call throws IllegalThreadStateException.
        sendThread.start()
    }

    companion object
}
