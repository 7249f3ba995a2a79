package com.evmevik.core.engine.pipeline.nodeinterfaces;

import com.evmevik.core.engine.pipeline.util.Time;

/**
 * VideoFrameCallback is for handling video frame data and timestamp.
 */
public interface VideoFrameCallback {

    /**
     * Handles a video frame.
     *
     * @param data            The video frame data.
     * @param width           The frame width.
     * @param height          The frame height.
     * @param transformMatrix The transform matrix of the frame.
     * @param timestamp       The timestamp of current data.
     */
    void onVideoFrame(int data, int width, int height, float[] transformMatrix, Time timestamp);
}
