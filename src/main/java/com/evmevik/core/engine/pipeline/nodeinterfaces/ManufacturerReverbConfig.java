package com.evmevik.core.engine.pipeline.nodeinterfaces;

import com.evmevik.core.engine.media.audio.capture.LoopbackEffectController;

import java.util.List;

/**
 * Vendor-specific reverb modes; check isReverbModeSupported first, because the list from
 * getReverbModes differs per device.
 */
public interface ManufacturerReverbConfig {

    /**
     * Check whether the given reverb mode is valid and supported.
     *
     * @param reverbMode the reverb mode to apply to the audio
     * @return {@code true} if the reverb mode is valid and supported, {@code false} otherwise.
     */
    boolean isReverbModeSupported(LoopbackEffectController.ManufacturerReverbMode reverbMode);

    /**
     * Get supported manufacturer reverb modes of current device.
     *
     * @return The supported modes of current device.
     */
    List<LoopbackEffectController.ManufacturerReverbMode> getReverbModes();
}
