/*
 * Declares the lifecycle states muxer implementations track and the stop, release and sample-write
 * calls every muxer provides.
 */
package zalnerix.live.core.engine.media.muxer;

import android.media.MediaCodec;

import java.nio.ByteBuffer;

public interface Muxer {

    enum MuxerState {
        NONE,
        PREPARED,
        RUNNING,
        STOPPED,
        ERROR,
        RELEASED,
    }

    void release();

    boolean stop();

    boolean writeTrackData(int trackIndex, long pts, ByteBuffer data, MediaCodec.BufferInfo bufferInfo);
}
