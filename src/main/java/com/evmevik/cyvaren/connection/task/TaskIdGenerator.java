/*
 * Hands out strictly increasing task IDs from wall-clock milliseconds, with the instance lock
 * held.
 */
package com.evmevik.cyvaren.connection.task;

import org.jetbrains.annotations.NotNull;

/**
 * @Note 任务 id 生成器。
 */
public final class TaskIdGenerator {

    @NotNull
    public static final TaskIdGenerator INSTANCE = new TaskIdGenerator();

    public static long lastTimeMillis = Long.MIN_VALUE;

    /**
     * 生成下一个任务 Id，保证严格递增；线程安全。
     */
    public final synchronized long nextId() {
        long needIncrement = 1L;
        long currentTimeMillis = System.currentTimeMillis();
        // For example, two calls in millisecond 1000 give 1000 and then 1001, and a clock that
        // moves back also bumps the last ID by one.
        if (currentTimeMillis > lastTimeMillis) {
            lastTimeMillis = currentTimeMillis;
        } else {
            lastTimeMillis += needIncrement;
            currentTimeMillis = lastTimeMillis;
        }
        return currentTimeMillis;
    }

}
