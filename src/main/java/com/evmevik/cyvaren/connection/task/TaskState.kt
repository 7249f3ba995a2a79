/*
 * Enum of a task's three states, declared in the order a task passes through them.
 */
package com.evmevik.cyvaren.connection.task

/**
 * Where a task is: built, waiting in the send queue, or answered.
 */
enum class TaskState {
    INIT, IN_QUEUE, FINISH
}
