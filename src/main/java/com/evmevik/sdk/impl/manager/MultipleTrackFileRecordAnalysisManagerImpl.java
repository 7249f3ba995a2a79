package com.evmevik.sdk.impl.manager;

import com.evmevik.sdk.interfaces.manager.MMultipleTrackFileRecordAnalysisManager;

/**
 * Has an empty constructor and no members of its own.
 */
public class MultipleTrackFileRecordAnalysisManagerImpl implements MMultipleTrackFileRecordAnalysisManager {

    public MultipleTrackFileRecordAnalysisManagerImpl() {
    }
}
