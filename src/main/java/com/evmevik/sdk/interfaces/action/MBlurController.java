/*
 * Video blur control: an on/off switch plus separate radius and strength settings.
 */
package com.evmevik.sdk.interfaces.action;

/**
 * Blur of the video.
 */
public interface MBlurController {

    void setBlurEnabled(boolean enabled);

    void setBlurRadius(int radius);

    void setBlurStrength(float strength);
}
