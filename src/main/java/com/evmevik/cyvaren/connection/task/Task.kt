/*
 * A queued unit of work holding a request, its priority and the handler that receives its
 * response.
 */
package com.evmevik.cyvaren.connection.task

import com.evmevik.cyvaren.base.publish.Priority
import app.transport.NetResponse
import com.evmevik.cyvaren.base.publish.Request

data class Task(
    val id: Long,
    val priority: Priority,
    val request: Request,
    val onFinished: (NetResponse) -> Unit
) {
    /**
     * Declared in the body, so equals, hashCode and copy ignore it.
     */
    var state: TaskState = TaskState.INIT
}
