package com.evmevik.core.engine.pipeline.nodeinterfaces;

/**
 * <p><strong>Represents that the node supports audio capture function.</strong></p>
 * <p>Method as follow:</p>
 *
 * <ul>
 * <li>Open audio device feature: {@link #open()} </li>
 * <li>Close audio device feature: {@link #close()} </li>
 * </ul>
 */
public interface AudioCaptureDeviceController {
    /**
     * Opens the capture device; pair every open with close.
     */
    void open();
    void close();
}
