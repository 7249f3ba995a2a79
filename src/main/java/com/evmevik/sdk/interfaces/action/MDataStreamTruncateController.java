package com.evmevik.sdk.interfaces.action;

/**
 * Truncates the recorded data stream.
 */
public interface MDataStreamTruncateController {
}
