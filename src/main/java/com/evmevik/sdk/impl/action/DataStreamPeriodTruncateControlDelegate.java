/*
 * Holds a list of engine stream truncations and applies one period to all of them in a task given
 * to IsolationThread.runTaskImmediately.
 */
package com.evmevik.sdk.impl.action;

import com.evmevik.core.engine.pipeline.nodeinterfaces.StreamPeriodTruncation;
import com.evmevik.core.engine.pipeline.util.Time;
import com.evmevik.sdk.interfaces.utils.MNanosecond;
import com.evmevik.sdk.utils.IsolationThread;

import java.util.ArrayList;
import java.util.List;

public class DataStreamPeriodTruncateControlDelegate {
    public List<StreamPeriodTruncation> truncations;

    public DataStreamPeriodTruncateControlDelegate() {
        truncations = new ArrayList<>();
    }

    public static List getTruncations(DataStreamPeriodTruncateControlDelegate delegate) {
        return delegate.truncations;
    }

    /**
     * Appends without removing earlier entries, so a truncation added twice receives the period
     * twice.
     */
    public void addTruncations(List<StreamPeriodTruncation> truncations) {
        this.truncations.addAll(truncations);
    }

    public void setTruncationPeriod(final MNanosecond duration) {
        IsolationThread.runTaskImmediately(new IsolationThread.Task() {
            @Override
            public void execute() {
                for (int i = 0; i < truncations.size(); i++) {
                    // getTicks is handed to Time.fromNanos, and a new Time is built for each
                    // truncation; for example, 3 truncations get 3 equal periods.
                    truncations.get(i).setTruncationPeriod(Time.fromNanos(duration.getTicks()));
                }
            }
        });
    }
}
