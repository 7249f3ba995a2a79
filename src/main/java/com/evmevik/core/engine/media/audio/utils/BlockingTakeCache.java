/*
 * A bounded queue where offer never blocks and take waits until an item arrives or the thread is
 * interrupted. All queue access happens under one lock. Every offer signals notEmpty, including
 * one rejected because the queue is full.
 */
package com.evmevik.core.engine.media.audio.utils;

import androidx.annotation.Nullable;
import androidx.collection.ArraySet;

import com.evmevik.core.base._Core_;

import java.util.ArrayDeque;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

public class BlockingTakeCache<T> implements _Core_ {
    public final Queue<T> queue = new ArrayDeque<>();
    public final int capacity;
    public final ReentrantLock lock = new ReentrantLock();
    public final Condition notEmpty = lock.newCondition();
    /**
     * Ids of threads that have called offer; entries are only ever added.
     */
    public final Set<Long> threadIds = new ArraySet<>();

    public BlockingTakeCache(int capacity) {
        this.capacity = capacity;
    }

    public int offer(T t) {
        threadIds.add(Thread.currentThread().getId());
        try {
            lock.lock();
            // A full queue drops t and returns -2; 0 means t was queued.
            if (queue.size() >= capacity) {
                notEmpty.signal();
                return -2;
            }
            queue.offer(t);
            notEmpty.signal();
            return 0;
        } finally {
            lock.unlock();
        }
    }

    public long size() {
        try {
            lock.lock();
            return queue.size();
        } finally {
            lock.unlock();
        }
    }

    @Nullable
    public T take() {
        try {
            lock.lock();
            // An already interrupted thread skips waiting and polls, so it gets null from an empty
            // queue. An interrupt during await also returns null.
            while (queue.isEmpty() && !Thread.currentThread().isInterrupted()) {
                notEmpty.await();
            }
            return queue.poll();
        } catch (InterruptedException e) {
            return null;
        } finally {
            lock.unlock();
        }
    }
}
