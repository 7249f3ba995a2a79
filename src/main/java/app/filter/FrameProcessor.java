/*
 * Handles one frame buffer along with its timestamp and dts values.
 */
package app.filter;

import java.nio.ByteBuffer;

import timing.Timestamp;

public interface FrameProcessor {
    void process(ByteBuffer byteBuffer, Timestamp timestamp, Timestamp dts);
}
