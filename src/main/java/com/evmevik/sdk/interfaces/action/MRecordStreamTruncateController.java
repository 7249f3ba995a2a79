package com.evmevik.sdk.interfaces.action;

/**
 * Truncates the recorded stream periodically.
 */
public interface MRecordStreamTruncateController {
}
