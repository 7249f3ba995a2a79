package com.evmevik.sdk.interfaces.action;

/**
 * Howling suppression of the recorded voice.
 */
public interface MHowlingSuppressionController {
}
