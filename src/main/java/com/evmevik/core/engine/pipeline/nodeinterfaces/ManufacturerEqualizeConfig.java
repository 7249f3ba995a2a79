package com.evmevik.core.engine.pipeline.nodeinterfaces;

import com.evmevik.core.engine.media.audio.capture.LoopbackEffectController;

import java.util.List;

/**
 * Vendor-specific equalizer modes; call isEqualizeModeSupported before applying a mode, since
 * support differs per device.
 */
public interface ManufacturerEqualizeConfig {

    /**
     * Check whether the given equalize mode is valid and supported.
     *
     * @param equalizeMode the equalize mode to apply to the audio
     * @return {@code true} if the equalize mode is valid and supported, {@code false} otherwise.
     */
    boolean isEqualizeModeSupported(LoopbackEffectController.ManufacturerEqualizeMode equalizeMode);

    /**
     * Get supported manufacturer equalize modes of current device.
     *
     * @return The supported modes of current device.
     */
    List<LoopbackEffectController.ManufacturerEqualizeMode> getEqualizeModes();
}
