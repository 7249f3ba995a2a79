package com.evmevik.core.engine.pipeline.nodeinterfaces;

/**
 * isNewRecorder tells the node whether the reset serves a new recorder; the result reports
 * success.
 */
public interface ResetAudioDeviceController {

    /**
     * Reset the audio device.
     *
     * @param isNewRecorder whether the device is associated to a new recorder.
     * @return true for succeed, false otherwise.
     */
    boolean resetAudioDevice(boolean isNewRecorder);
}
