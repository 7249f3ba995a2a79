package com.evmevik.sdk.interfaces.action;

/**
 * Switches between audio streams.
 */
public interface MAudioStreamSwitchController {
}
