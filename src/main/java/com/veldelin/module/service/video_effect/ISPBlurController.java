/*
 * Adds blur controls to texture processing: an on/off switch, an integer step, a float level and a
 * prepare call.
 */
package com.veldelin.module.service.video_effect;

public interface ISPBlurController extends ITextureProcessor {
    void enableBlur(boolean enable);

    void setBlurStep(int step);

    void setBlurLevel(float level);

    void prepare();
}
