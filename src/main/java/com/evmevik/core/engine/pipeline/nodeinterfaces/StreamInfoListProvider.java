package com.evmevik.core.engine.pipeline.nodeinterfaces;

import android.media.MediaFormat;

import java.util.List;

/**
 * Represents that the node can provide media info of stream.
 */
public interface StreamInfoListProvider {

    /**
     * Get the media info list.
     *
     * @return The media info list.
     */
    List<MediaFormat> getStreamInfoList();
}
