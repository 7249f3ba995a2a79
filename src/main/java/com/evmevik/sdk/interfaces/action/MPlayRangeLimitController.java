/*
 * Limits playback to a range, given as start and end MNanosecond positions.
 */
package com.evmevik.sdk.interfaces.action;

import com.evmevik.sdk.interfaces.utils.MNanosecond;

/**
 * Limits playback to a range.
 */
public interface MPlayRangeLimitController {

    void setPlayRange(MNanosecond start, MNanosecond end);
}
