package com.evmevik.offline_resource.task;

import al.v_2;

import kotlin.coroutines.Continuation;

/**
 * A suspend-style entry point: it takes the continuation that receives the result when execution
 * finishes.
 */
public interface OfflineTask {
    /**
     * 执行任务
     */
    Object execute(Continuation<? super v_2> completion);
}
