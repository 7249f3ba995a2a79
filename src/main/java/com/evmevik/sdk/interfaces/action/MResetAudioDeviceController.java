package com.evmevik.sdk.interfaces.action;

/**
 * Resets the audio devices.
 */
public interface MResetAudioDeviceController {
}
