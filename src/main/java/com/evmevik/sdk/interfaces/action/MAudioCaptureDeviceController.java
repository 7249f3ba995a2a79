package com.evmevik.sdk.interfaces.action;

/**
 * The audio capture device.
 */
public interface MAudioCaptureDeviceController {
}
