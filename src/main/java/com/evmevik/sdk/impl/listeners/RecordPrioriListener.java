/*
 * Holds the list reference from the most recent onPrioriUpdate call. getPriori returns null before
 * the first callback arrives.
 */
package com.evmevik.sdk.impl.listeners;

import android.util.Pair;

import com.evmevik.core.engine.pipeline.nodeinterfaces.AudioPriori;

import java.util.List;

/**
 * 监听音频先验数据
 *
 */

public class RecordPrioriListener implements AudioPriori.Listener {

    public List<Pair<Integer, Integer>> priori;

    @Override
    public void onPrioriUpdate(List<Pair<Integer, Integer>> priori) {
        this.priori = priori;
    }

    public List<Pair<Integer, Integer>> getPriori() {
        return priori;
    }
}
