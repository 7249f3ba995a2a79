/*
 * Passes values between threads through one monitor: post and postError change state and wake
 * every waiter, while take blocks until a value or an error is present. Values still queued are
 * handed out even after an error, so take returns null only when the queue is empty.
 */
package com.evmevik.core.engine.media.tailor.loader.vap.utils;

import com.evmevik.core.base._Core_;
import com.evmevik.core.engine.media.MediaErrorCode;

import java.util.ArrayDeque;

/**
 * Hands values from a producer thread to a consumer that waits for them; an error releases every
 * waiting consumer with null until reset.
 */
public class AsyncDataPipeline<T> implements _Core_ {

    public final ArrayDeque<T> queue = new ArrayDeque<>();
    public MediaErrorCode error = MediaErrorCode.NONE;

    public synchronized void post(T value) {
        // ArrayDeque rejects null, so a null from take always means no value.
        queue.add(value);
        notifyAll();
    }

    public synchronized void postError(MediaErrorCode errorCode) {
        error = errorCode;
        notifyAll();
    }

    /**
     * Waits for the next value; null once an error is set and nothing is left, or when
     * interrupted.
     */
    public synchronized T take() {
        // A loop rather than a single wait, so spurious wakeups, or a value taken by another
        // consumer first, lead back to waiting.
        while (queue.isEmpty() && error.isNone()) {
            try {
                wait();
            } catch (InterruptedException e) {
                // Restores the interrupt flag so the caller can still see it.
                Thread.currentThread().interrupt();
                return null;
            }
        }
        return queue.poll();
    }

    public synchronized MediaErrorCode getError() {
        return error;
    }

    /**
     * Clears the error, so that take waits again.
     */
    public synchronized void reset() {
        // Queued values are kept; call clear as well to start empty.
        error = MediaErrorCode.NONE;
    }

    /**
     * Drops the values not taken yet.
     */
    public synchronized void clear() {
        queue.clear();
    }
}
