/*
 * Declares the callback through which a surface video encoder hands out encoded frames and its
 * output format, and answers flush and new-segment requests with a boolean.
 */
package com.evmevik.core.engine.media.video.encoder;

import android.media.MediaFormat;

import com.evmevik.core.engine.media.base.MediaPackageType;
import com.evmevik.core.engine.pipeline.util.Time;

import java.nio.ByteBuffer;

public interface VideoSurfaceEncoder {

    interface VideoEncoderCallback {
        void onOutputBuffer(ByteBuffer buffer, MediaPackageType mediaFrameType, int offset, int size, Time timeStamp, boolean eof);

        boolean onFlushed();

        boolean onNewSegment(Time timeStamp);

        void onOutputFormat(MediaFormat encoded);
    }
}
