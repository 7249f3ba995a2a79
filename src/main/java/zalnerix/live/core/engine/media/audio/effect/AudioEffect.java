/*
 * Contract for PCM effects; process takes a presentation timestamp in microseconds along with the
 * buffer range.
 */
package zalnerix.live.core.engine.media.audio.effect;

import zalnerix.live.core.engine.media.audio.MAudioFormat;

import java.nio.ByteBuffer;

/**
 * Native audio effect run in place on PCM buffers: init with the format, process, then flush and
 * release.
 */
public interface AudioEffect {
    boolean init(MAudioFormat format);

    int process(ByteBuffer buffer, int offset, int length, long timestampUs);

    void flush();

    void release();
}
