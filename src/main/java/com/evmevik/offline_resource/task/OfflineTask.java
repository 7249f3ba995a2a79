/*
 * Java view of a Kotlin suspend function: execute may return a result at once, or suspend and
 * resume through the continuation.
 */
package com.evmevik.offline_resource.task;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

public interface OfflineTask {
    /**
     * 执行任务
     */
    Object execute(Continuation<? super Unit> completion);
}
