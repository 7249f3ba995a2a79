/*
 * Frames arrive as a texture ID, size, transform matrix and MNanosecond timestamp.
 */
package com.evmevik.sdk.interfaces.action;

import com.evmevik.sdk.interfaces.utils.MNanosecond;

/**
 * Receives the video frames of the engine.
 */
public interface MVideoFrameCallback {

    void onVideoFrame(int textureId, int width, int height, float[] matrix, MNanosecond timestamp);
}
