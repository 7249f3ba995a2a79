/*
 * Declares the asynchronous video decoder contract and the callback through which a decoder pulls
 * compressed input and hands out decoded output. The callback fills input buffers, decides for
 * each decoded buffer whether it is rendered, dropped or retained, and is told of new segments,
 * flushes, errors, stop and end of stream.
 */
package com.evmevik.core.engine.media.video.decoder;

import androidx.annotation.Nullable;

import com.evmevik.core.base._Core_;
import com.evmevik.core.engine.pipeline.util.Time;

import java.nio.ByteBuffer;

public interface AsyncVideoDecoder {
    interface VideoDecoderCallback {
        /**
         * The decoder passes a null buffer with stopped set to true after stopping; otherwise the
         * returned hasData and endOfStream decide whether the buffer is queued.
         */
        FillBufferResult fillInputBuffer(@Nullable ByteBuffer byteBuffer, boolean stopped);

        /**
         * RENDER and DROP release the buffer at once; RETAIN keeps it until the decoder releases
         * it later at its timestamp.
         */
        ReadBufferResult readOutputBuffer(ByteBuffer byteBuffer, int offset, int size, int flags, Time timestamp);

        boolean onNewSegment(Time startTime);

        /**
         * Returning false leaves the rebuilt codec unstarted and makes the flush fail.
         */
        boolean onFlushed();

        void onError(int errorCode);

        void onStop();

        void onEndOfStream();

        enum ReadBufferResult {
            RENDER,
            DROP,
            RETAIN
        }

        /**
         * size is the number of bytes written from offset 0; a negative value is treated as 0 when
         * the buffer is queued.
         */
        class FillBufferResult implements _Core_ {
            public int size;
            public final Time presentationTime = Time.fromNanos(0L);
            public boolean endOfStream;
            public boolean hasData;

            public int getSize() {
                return size;
            }

            public Time getPresentationTime() {
                return presentationTime;
            }

            public boolean isEndOfStream() {
                return endOfStream;
            }

            public boolean hasData() {
                return hasData;
            }

            public void setEndOfStream(boolean endOfStream) {
                this.endOfStream = endOfStream;
            }

            public void setHasData(boolean hasData) {
                this.hasData = hasData;
            }

            public void setSize(int size) {
                this.size = size;
            }
        }
    }
}
