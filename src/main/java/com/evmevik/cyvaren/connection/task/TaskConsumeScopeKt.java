/*
 * Provides one process-wide coroutine scope for consuming tasks, dispatched on the shared custom
 * dispatcher.
 */
package com.evmevik.cyvaren.connection.task;

import com.evmevik.cyvaren.base.thread.CustomCoroutineDispatcher;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.SupervisorKt;

import org.jetbrains.annotations.NotNull;

/**
 * 任务消费作用域。用 [SupervisorJob] + 自定义调度器，使单个任务失败不会导致整个作用域的子任务被取消。
 */
public final class TaskConsumeScopeKt {

    /**
     * Built once at class load; the SupervisorJob has no parent, and the failure of one child does
     * not cancel its siblings.
     */
    @NotNull
    public static final CoroutineScope scope = CoroutineScopeKt.CoroutineScope(
            SupervisorKt.SupervisorJob(
                    null
            ).plus(CustomCoroutineDispatcher.instance.getDispatcher())
    );

    @NotNull
    public static final CoroutineScope getScope() {
        return scope;
    }
}
