/*
 * Defines the contract between an asynchronous audio encoder and its owner: the owner drives the
 * encoder through initialize, start, flush, newSegment, stop and release, and the encoder calls
 * back for input data, encoded output, format changes and errors. initialize has to come first,
 * because it creates and configures the codec that the other calls act on.
 */
package com.evmevik.core.engine.media.audio.encoder;

import android.media.MediaFormat;

import com.evmevik.core.base._Core_;
import com.evmevik.core.engine.media.base.MediaPackageType;
import com.evmevik.core.engine.pipeline.util.Time;
import com.evmevik.core.engine.pipeline.util.TraceCountDownLatch;

import java.nio.ByteBuffer;

public interface AsyncAudioEncoder {
    interface AudioEncoderCallback {
        /**
         * Filled in by onFillInputBuffer. When ready is false the encoder queues nothing and keeps
         * the input buffer for a later fill. A negative size is treated as zero.
         */
        class FillBufferResult implements _Core_ {
            public int size;
            public final Time timestamp = Time.fromNanos(0L);
            public boolean endOfStream;
            public boolean ready;

            public int getSize() {
                return size;
            }

            public Time getTimestamp() {
                return timestamp;
            }

            public boolean getEndOfStream() {
                return endOfStream;
            }

            public boolean getReady() {
                return ready;
            }

            public void setEndOfStream(boolean endOfStream) {
                this.endOfStream = endOfStream;
            }

            public void setReady(boolean ready) {
                this.ready = ready;
            }

            public void setSize(int size) {
                this.size = size;
            }
        }

        void onOutputBuffer(ByteBuffer buffer, MediaPackageType type, int offset, int size, Time timestamp, boolean endOfStream);
        FillBufferResult onFillInputBuffer(ByteBuffer out);
        void onFormatChanged(MediaFormat format);
        /**
         * Called after the codec has been restarted following a flush; its return value is what
         * flush() returns.
         */
        boolean onFlushed();
        boolean onNewSegment(Time time);
        void onError(int errorCode);
    }

    boolean start();

    boolean flush();

    void release();

    boolean stop(TraceCountDownLatch latch);

    boolean newSegment(Time time);

    void scheduleFill();

    boolean initialize(MediaFormat format);
}
