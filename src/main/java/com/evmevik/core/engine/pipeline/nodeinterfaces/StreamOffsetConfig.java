package com.evmevik.core.engine.pipeline.nodeinterfaces;

import com.evmevik.core.engine.pipeline.util.Time;

/**
 * Set offset of stream.
 */
public interface StreamOffsetConfig {

    /**
     * Set stream offset
     *
     * @param offset stream offset in time.
     */
    void setStreamOffset(Time offset);
}
