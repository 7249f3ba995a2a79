/*
 * Turns each outgoing request into a prioritized Task on a queue that a TaskConsumer drains, and
 * suspends the caller until the task's callback delivers a response. Nothing is consumed until
 * sendBatch starts the consumer. sendBatch also subscribes to pushes, whose receiver is set
 * through setCallback.
 */
package com.evmevik.cyvaren.connection

import com.evmevik.cyvaren.base.publish.ConnectionType
import com.evmevik.cyvaren.base.publish.ContentType
import com.evmevik.cyvaren.base.publish.Priority
import com.evmevik.cyvaren.base.utils.NetLogger
import com.evmevik.cyvaren.connection.push.PushManager2
import com.evmevik.cyvaren.connection.task.TaskIdGenerator
import com.evmevik.cyvaren.connection.task.Task
import com.evmevik.cyvaren.connection.task.TaskConsumer
import com.evmevik.cyvaren.connection.task.TaskState
import kotlinx.coroutines.suspendCancellableCoroutine
import cyvaren.connection.PacketSender
import com.evmevik.cyvaren.base.publish.RequestControl
import com.evmevik.cyvaren.base.publish.Interceptor
import app.transport.NetResponse
import app.transport.PacketCallback
import app.transport.PublicParams
import com.evmevik.cyvaren.base.publish.Request
import java.util.concurrent.PriorityBlockingQueue

class TaskManager : PacketSender  {

    /**
     * The consumer gets the task whose priority compares lowest first. The capacity of 5 is only
     * initial, because the queue grows without bound, so put never blocks.
     */
    private val taskQueue = PriorityBlockingQueue<Task>(5) { o1, o2 ->
        o1.priority.compareTo(o2.priority)
    }
    /**
     * Shares the queue with sendPacket.
     */
    private val dispatcher = TaskConsumer(taskQueue)

    override fun getSessionId(): Long {
        // The id comes from the shared TaskIdGenerator instance, not from this manager.
        return TaskIdGenerator.INSTANCE.nextId()
    }

    override suspend fun sendPacket(
        sessionId: Long,
        timeout: Long,
        inconstantConnectionUrl: String?,
        persistentConnectionUrl: String?,
        connectionType: ConnectionType,
        token: String?,
        params: PublicParams,
        requestControl: RequestControl,
        body: ByteArray?,
        contentType: ContentType,
        priority: Priority,
    ): NetResponse = suspendCancellableCoroutine {
        val request = Request(
            inconstantConnectionUrl,
            persistentConnectionUrl,
            connectionType,
            token,
            params,
            requestControl,
            body,
            contentType,
            timeout,
        )
        // The callback resumes the caller only while the coroutine is still active, so a response
        // that arrives after cancellation is ignored. If cancellation races with resume, the
        // handler logs it.
        val task = Task(sessionId, priority, request) { response ->
            if (it.isActive) {
                it.resume(response) { cause ->
                    NetLogger.errorWithCause("TaskManager","task cancel!",cause)
                }
            }
        }
        task.state = TaskState.IN_QUEUE
        taskQueue.put(task)
        // Pulls a cancelled caller's task out of the queue. If the consumer already took it,
        // remove has no effect and the isActive check above drops the late response.
        it.invokeOnCancellation {
            taskQueue.remove(task)
        }
    }

    override fun sendBatch(interceptors: List<Interceptor>) {
        PushManager2.subscribePush()
        // Interceptors are replaced rather than appended, and this happens before start.
        dispatcher.interceptors.clear()
        dispatcher.interceptors.addAll(interceptors)
        dispatcher.start()
    }

    override fun setCallback(callback: PacketCallback) {
        PushManager2.setPushCallback(callback)
    }

    companion object
}
