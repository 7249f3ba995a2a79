/*
 * Receives a capture failure as a single integer code.
 */
package com.evmevik.core.engine.media.audio.capture;

public interface AudioCaptureErrorCallback {
    void onError(int error_code);
}
