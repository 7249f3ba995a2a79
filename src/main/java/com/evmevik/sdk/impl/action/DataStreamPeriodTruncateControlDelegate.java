package com.evmevik.sdk.impl.action;

import com.evmevik.core.engine.pipeline.nodeinterfaces.StreamPeriodTruncation;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects period truncation nodes so that one duration can be applied to all of them.
 */
public class DataStreamPeriodTruncateControlDelegate {
    public List<StreamPeriodTruncation> truncations;

    public DataStreamPeriodTruncateControlDelegate() {
        truncations = new ArrayList<>();
    }

    public static List getTruncations(DataStreamPeriodTruncateControlDelegate delegate) {
        return delegate.truncations;
    }

    /**
     * Appends to the list, so repeated calls can add the same nodes twice; truncations must be
     * non-null.
     */
    public void addTruncations(List<StreamPeriodTruncation> truncations) {
        this.truncations.addAll(truncations);
    }
}
