package com.evmevik.sdk.interfaces.action;

/**
 * Scales the amplitude of a stream.
 */
public interface MAmplitudeController {
}
