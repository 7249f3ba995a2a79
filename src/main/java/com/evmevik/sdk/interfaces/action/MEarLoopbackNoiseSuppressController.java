package com.evmevik.sdk.interfaces.action;

/**
 * Noise suppression on the ear loopback.
 */
public interface MEarLoopbackNoiseSuppressController {
}
