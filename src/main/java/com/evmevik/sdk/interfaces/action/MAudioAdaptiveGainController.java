package com.evmevik.sdk.interfaces.action;

/**
 * Adaptive gain of the recorded voice.
 */
public interface MAudioAdaptiveGainController {
}
