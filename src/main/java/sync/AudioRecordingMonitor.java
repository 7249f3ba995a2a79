/*
 * Both values are fixed when the class initializes and are handed out through the two getters.
 * Integer.getInteger reads the property once, and a missing or non-numeric value falls back to 16.
 */
package sync;

import kotlinx.coroutines.internal.Symbol;

/**
 * Shared constants of the semaphore segments: how many slots a segment has and the marker a
 * cancelled slot holds.
 */
public final class AudioRecordingMonitor {
    /** Slots per segment, as kotlinx.coroutines.semaphore.segmentSize, default 16. */
    private static final int SEGMENT_SIZE = Integer.getInteger("kotlinx.coroutines.semaphore.segmentSize", 16);
    private static final Symbol CANCELLED = new Symbol("CANCELLED");

    public static int getSegmentSize() {
        return SEGMENT_SIZE;
    }

    public static Symbol getCancelledSymbol() {
        return CANCELLED;
    }
}
