package com.evmevik.core.engine.pipeline.nodeinterfaces;

import com.evmevik.core.base._Core_;

/**
 * <p><strong>Represents that the node can get timestamp offsets info for
 * output pin video and audio encoded file.</strong></p>
 */
public interface EncodedFileTimestampInfoFetcher {

    /**
     * This class contains timestamp info of video & audio stream.
     */
    class TimestampInfo implements _Core_ {
    }
}
