/*
 * Unit of media passed between nodes: a byte buffer with size, type, flags, timestamp, duration
 * and format. It also holds external data that can be copied in and can be released, and its
 * timing is measurable through TimeMeasurable.
 */
package com.evmevik.core.engine.pipeline;

import com.evmevik.core.engine.media.base.MediaPackageType;
import com.evmevik.core.engine.pipeline.base.MMediaFormat;
import com.evmevik.core.engine.pipeline.timemeasure.TimeMeasurable;
import com.evmevik.core.engine.pipeline.util.Time;

import java.nio.ByteBuffer;

public interface MediaPackage extends TimeMeasurable {
    void copyFrom(CopyableExternalData externalData);

    Time getDuration();

    int getFlags();

    ByteBuffer getBuffer();

    CopyableExternalData getExternalData();

    MMediaFormat getMediaFormat();

    int getSize();

    Time getTimestamp();

    MediaPackageType getType();

    void release();

    void setDuration(Time duration);

    void setSize(int size);

    void setTimestamp(Time timestamp);

    void setType(MediaPackageType type);
}
