/*
 * Declares Mode, the five presets a caller chooses from, including NO_EFFECT.
 */
package com.evmevik.sdk.interfaces.action;

/**
 * The equalizer modes that the phone maker's audio path offers.
 */
public interface MManufacturerAudioEqualizeController {

    enum Mode {
        NO_EFFECT,
        MALE,
        FEMALE,
        FULL,
        BRIGHT
    }
}
