package com.evmevik.sdk.interfaces.action;

/**
 * Adaptive gain on the ear loopback.
 */
public interface MEarLoopbackMAudioAdaptiveGainController {
}
