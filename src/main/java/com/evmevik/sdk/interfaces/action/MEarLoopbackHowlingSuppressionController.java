package com.evmevik.sdk.interfaces.action;

/**
 * Howling suppression on the ear loopback.
 */
public interface MEarLoopbackHowlingSuppressionController {
}
