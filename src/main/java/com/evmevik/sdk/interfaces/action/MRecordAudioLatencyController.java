/*
 * A single setter that takes the latency as an MNanosecond rather than a raw count of units.
 */
package com.evmevik.sdk.interfaces.action;

import com.evmevik.sdk.interfaces.utils.MNanosecond;

/**
 * The latency of the recorded audio against the accompaniment.
 */
public interface MRecordAudioLatencyController {

    void setDelay(MNanosecond latency);
}
