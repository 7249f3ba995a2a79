/*
 * Wraps a CountDownLatch and appends the class name of each countDown caller to a trace. A
 * countDown made after the count has reached zero throws with those names, so the extra caller can
 * be traced.
 */
package com.evmevik.core.engine.pipeline.util;

import com.evmevik.core.base._Core_;

import java.util.concurrent.CountDownLatch;

public class TraceCountDownLatch implements _Core_{

    /**
     * StringBuffer is synchronized, so concurrent countDown calls append without interleaving
     * inside a single append.
     */
    public final StringBuffer trace = new StringBuffer();
    public final CountDownLatch latch;

    public TraceCountDownLatch(String message, int n) {
        latch = new CountDownLatch(n);
    }
    
    public void await() throws InterruptedException {
        latch.await();
    }

    public void countDown(Object instance) {
        // An extra call throws RuntimeException carrying the earlier callers, where a plain
        // CountDownLatch would silently ignore it.
        if (latch.getCount() == 0) {
            throw new RuntimeException("The count is zero, stack = " + trace.toString());
        }
        latch.countDown();
        trace.append("/n");
        // instance must not be null, because getClass() is called on it after the count has
        // already dropped.
        trace.append(instance.getClass().getName());
    }
}
