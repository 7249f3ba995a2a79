/*
 * flush reports its outcome as an int status instead of throwing, and release ends use of the
 * segmenter.
 */
package segment;

import timing.Timestamp;

/**
 * Splits a stream into segments: told of each new segment's start and of flushes.
 */
public interface Segmenter {
    void newSegment(Timestamp timestamp);

    /**
     * 0 when the flush succeeded.
     */
    int flush();

    void release();
}
