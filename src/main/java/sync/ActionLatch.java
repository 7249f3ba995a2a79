/*
 * Each countDown records the caller's class name in trace. With a count of 2, the third call
 * throws, and its message lists the two earlier callers.
 */
package sync;

import java.util.concurrent.CountDownLatch;

/**
 * Count-down latch for start/stop actions that records which objects counted down, so a surplus
 * count-down can say who came before.
 */
public class ActionLatch {
    /**
     * StringBuffer is synchronized, so concurrent countDown calls can append to it together.
     */
    public final StringBuffer trace = new StringBuffer();
    public final CountDownLatch latch;

    public ActionLatch(String name, int count) {
        latch = new CountDownLatch(count);
    }

    public void await() throws InterruptedException {
        latch.await();
    }

    public void countDown(Object instance) {
        if (latch.getCount() == 0) {
            throw new RuntimeException("The count is zero, stack = " + trace);
        }
        latch.countDown();
        trace.append("/n");
        trace.append(instance.getClass().getName());
    }
}
