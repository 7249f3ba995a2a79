/*
 * Registers a Listener whose callback receives a list of integer pairs as ranges.
 */
package com.evmevik.core.engine.pipeline.nodeinterfaces;

import android.util.Pair;

import java.util.List;

public interface AudioPriori {
    interface Listener {
        void onPrioriUpdate(List<Pair<Integer, Integer>> ranges);
    }
    void setPrioriListener(Listener listener);
}
