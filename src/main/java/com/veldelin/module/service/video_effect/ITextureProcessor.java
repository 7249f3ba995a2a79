/*
 * Single-method contract that processes a texture by its id, size and camera texture details, and
 * returns an int.
 */
package com.veldelin.module.service.video_effect;

public interface ITextureProcessor {

    int processTexture(int textureId, int width, int height, int cameraTextureHeight, int cameraTextureIndex);

}
