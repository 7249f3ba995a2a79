/*
 * Task that sets the same truncation period on every truncation stored in its delegate, building
 * each period from the duration's ticks as nanoseconds.
 */
package com.evmevik.sdk.impl.action;

import com.evmevik.core.engine.pipeline.nodeinterfaces.StreamPeriodTruncation;
import com.evmevik.core.engine.pipeline.util.Time;
import com.evmevik.sdk.interfaces.utils.MNanosecond;
import com.evmevik.sdk.utils.IsolationThread;

class DataStreamPeriodTruncateControlDelegate$1 extends IsolationThread.Task {
    public MNanosecond duration;
    public DataStreamPeriodTruncateControlDelegate delegate;

    @Override
    public void execute() {
        // The list size is read on each pass, so an empty list does nothing.
        for(int i=0; i<DataStreamPeriodTruncateControlDelegate.getTruncations(delegate).size(); i++){
            ((StreamPeriodTruncation) DataStreamPeriodTruncateControlDelegate.getTruncations(delegate).get(i)).setTruncationPeriod(Time.fromNanos(duration.getTicks()));
        }
    }
}
