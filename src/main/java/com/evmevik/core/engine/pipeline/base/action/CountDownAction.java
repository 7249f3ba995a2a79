/*
 * Runs execute and then, in finally, counts down the latch set by setLatch, so an AtomicAction
 * waiting on it is released even if execute throws. The latch is cleared afterwards so a second
 * run does not count again. Without a latch it only executes.
 */
package com.evmevik.core.engine.pipeline.base.action;

import com.evmevik.core.base._Core_;
import com.evmevik.core.engine.pipeline.Action;
import com.evmevik.core.engine.pipeline.util.TraceCountDownLatch;

/**
 * Do something result, it can count down the latch.
 */
public abstract class CountDownAction<R> implements Action<R>, _Core_ {
    public TraceCountDownLatch latch;

    public abstract void execute();

    public void setLatch(TraceCountDownLatch l) {
        latch = l;
    }

    @Override
    public final void run() {
        try {
            execute();
        } finally {
            TraceCountDownLatch latch = this.latch;
            if (latch != null) {
                latch.countDown(this);
                this.latch = null;
            }
        }
    }
}
