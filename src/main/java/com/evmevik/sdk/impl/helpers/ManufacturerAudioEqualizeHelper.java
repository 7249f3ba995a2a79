/*
 * Translates equalizer modes between the engine's
 * LoopbackEffectController.ManufacturerEqualizeMode and the SDK's
 * MManufacturerAudioEqualizeController.Mode. Five pairs go into modeMap when the class is
 * initialised, and reverseModeMap is derived from them, so toMode and toEqualizeMode are inverse
 * lookups. A mode without a pair, or null, yields null from either method.
 */
package com.evmevik.sdk.impl.helpers;

import com.evmevik.core.engine.media.audio.capture.LoopbackEffectController;
import com.evmevik.core.engine.pipeline.util.MapUtil;
import com.evmevik.sdk.interfaces.action.MManufacturerAudioEqualizeController;

import java.util.HashMap;
import java.util.Map;

/**
 * 转换类
 *
 */

public class ManufacturerAudioEqualizeHelper {

    public static final Map<LoopbackEffectController.ManufacturerEqualizeMode, MManufacturerAudioEqualizeController.Mode> modeMap = new HashMap<>();
    public static final Map<MManufacturerAudioEqualizeController.Mode, LoopbackEffectController.ManufacturerEqualizeMode> reverseModeMap = new HashMap<>();

    static {
        modeMap.put(LoopbackEffectController.ManufacturerEqualizeMode.NO_EFFECT, MManufacturerAudioEqualizeController.Mode.NO_EFFECT);
        modeMap.put(LoopbackEffectController.ManufacturerEqualizeMode.MALE, MManufacturerAudioEqualizeController.Mode.MALE);
        modeMap.put(LoopbackEffectController.ManufacturerEqualizeMode.FEMALE, MManufacturerAudioEqualizeController.Mode.FEMALE);
        modeMap.put(LoopbackEffectController.ManufacturerEqualizeMode.FULL, MManufacturerAudioEqualizeController.Mode.FULL);
        modeMap.put(LoopbackEffectController.ManufacturerEqualizeMode.BRIGHT, MManufacturerAudioEqualizeController.Mode.BRIGHT);

        // Must follow the five puts so that every pair is present when reverseModeMap is derived.
        // The five values are distinct, so reversing them gives no key collisions.
        MapUtil.reverse(modeMap, reverseModeMap);
    }

    /**
     * A null result means the SDK mode has no engine counterpart here.
     */
    public static LoopbackEffectController.ManufacturerEqualizeMode toEqualizeMode(MManufacturerAudioEqualizeController.Mode mode) {
        return reverseModeMap.get(mode);
    }

    public static MManufacturerAudioEqualizeController.Mode toMode(LoopbackEffectController.ManufacturerEqualizeMode mode) {
        return modeMap.get(mode);
    }
}
