/*
 * Defines a synchronous audio encoder that writes encoded bytes into caller-supplied buffers.
 * prepare comes before encode and drain, an input timestamp is set so output time can be derived
 * from it, and flush and release handle teardown.
 */
package com.evmevik.core.engine.media.audio.encoder;

import com.evmevik.core.engine.media.audio.MAudioFormat;
import com.evmevik.core.engine.pipeline.base.externalpackage.MediaFormatExternalData;
import com.evmevik.core.engine.pipeline.util.Time;

import java.nio.ByteBuffer;

public interface AudioEncoder {
    int prepare(MAudioFormat audioFormat);

    MediaFormatExternalData getExternalData();

    int encode(ByteBuffer inputBuffer, int inputSize, ByteBuffer outputBuffer);

    int drain(ByteBuffer outputBuffer);

    Time getEncodedTime();

    int flush();

    void setInputTime(Time inputTime);

    int release();
}
