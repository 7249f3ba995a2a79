/*
 * Pushes a frame identified by the given timestamp.
 */
package app.filter;

import timing.Timestamp;

public interface FrameSource {
    void pushFrame(Timestamp timestamp);
}
