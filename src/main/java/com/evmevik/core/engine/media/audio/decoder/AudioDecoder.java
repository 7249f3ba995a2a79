/*
 * Contract for a frame-by-frame audio decoder: configure it from a media format, push encoded
 * frames with fillFrame, pull decoded data with readDecodedFrame or drainDecodedData, then flush
 * or release.
 */
package com.evmevik.core.engine.media.audio.decoder;

import com.evmevik.core.engine.media.base.MediaPackageType;
import com.evmevik.core.engine.pipeline.base.MMediaFormat;

import java.nio.ByteBuffer;

/**
 * 声音的解码
 */
public interface AudioDecoder {

    public boolean configure(MMediaFormat configuration);

    public int fillFrame(ByteBuffer buffer, int operation, MediaPackageType mediaPackageType);

    public int readDecodedFrame(ByteBuffer buffer);

    public int drainDecodedData(ByteBuffer buffer);

    public void flush();

    public void release();

}
