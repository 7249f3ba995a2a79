/*
 * Supplies byte buffers of a requested size, releases them, and reports end of stream.
 */
package zalnerix.live.core.engine.media.audio.capture;

import java.nio.ByteBuffer;

public interface AudioBufferSource {

    ByteBuffer getBuffer(int size);

    void releaseBuffer(int size);

    boolean isEndOfStream();
}
