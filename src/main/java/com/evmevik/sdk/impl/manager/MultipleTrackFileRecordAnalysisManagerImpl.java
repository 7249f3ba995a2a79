/*
 * Adapter for the multiple-track file record analysis interface: every lifecycle and listener call
 * is forwarded, with its arguments and boolean result unchanged, to one
 * RecordDelayEstimateWithThemeMatcherManagerImpl.
 */
package com.evmevik.sdk.impl.manager;

import androidx.annotation.Nullable;

import com.evmevik.sdk.interfaces.config.MMultipleTrackFileRecordAnalysisConfig;
import com.evmevik.sdk.interfaces.manager.MMultipleTrackFileRecordAnalysisManager;
import com.evmevik.sdk.interfaces.state.MStateListener;

/**
 * Has an empty constructor; the lifecycle is run by a theme-matcher delay estimate manager.
 */
public class MultipleTrackFileRecordAnalysisManagerImpl implements MMultipleTrackFileRecordAnalysisManager {

    /**
     * Final and created with the adapter, so all calls from one adapter reach the same manager and
     * share its state, including listeners added through addStateListener.
     */
    public final RecordDelayEstimateWithThemeMatcherManagerImpl analysisManager = new RecordDelayEstimateWithThemeMatcherManagerImpl();

    public MultipleTrackFileRecordAnalysisManagerImpl() {
    }

    @Override
    public boolean start(@Nullable Object o) {
        return analysisManager.start(o);
    }

    @Override
    public boolean prepare2(MMultipleTrackFileRecordAnalysisConfig config, @Nullable Object o) {
        return analysisManager.prepare2(config, o);
    }

    @Override
    public boolean addStateListener(MStateListener listener) {
        return analysisManager.addStateListener(listener);
    }

    @Override
    public boolean pause(@Nullable Object o) {
        return analysisManager.pause(o);
    }

    @Override
    public boolean resume(@Nullable Object o) {
        return analysisManager.resume(o);
    }

    @Override
    public boolean stop(@Nullable Object o) {
        return analysisManager.stop(o);
    }

    @Override
    public boolean release(@Nullable Object o) {
        return analysisManager.release(o);
    }
}
