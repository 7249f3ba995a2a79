/*
 * Serializes take and put of the auto-creating list behind one ReentrantLock, so objects can be
 * borrowed and returned from several threads.
 */
package com.evmevik.core.engine.pipeline.base.queue;

import java.util.concurrent.locks.ReentrantLock;

public class AutoCreationElementBlockingList<T> extends AutoCreationElementList<T> {
    /**
     * Held only for the length of each take or put; being reentrant, a thread that already holds
     * it can still call them without blocking itself.
     */
    public final ReentrantLock lock = new ReentrantLock();

    public AutoCreationElementBlockingList(Creator<T> creator) {
        super(creator);
    }

    @Override
    public T take() {
        try {
            lock.lock();
            return super.take();
        } finally {
            lock.unlock();
        }
    }

    @Override
    public void put(T obj) {
        try {
            lock.lock();
            super.put(obj);
        } finally {
            lock.unlock();
        }
    }
}
