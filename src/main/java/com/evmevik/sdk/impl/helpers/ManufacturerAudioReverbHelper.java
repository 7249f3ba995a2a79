/*
 * Translates reverb modes between the engine-side LoopbackEffectController.ManufacturerReverbMode
 * and the SDK-side MManufacturerAudioReverbController.Mode. The static block registers eleven
 * one-to-one pairs in modeMap and then derives reverseModeMap from it with MapUtil.reverse, so
 * both lookups are filled once, when the class is initialised. Both converters are HashMap lookups
 * and return null for a mode that has no pair, including null.
 */
package com.evmevik.sdk.impl.helpers;

import com.evmevik.core.engine.media.audio.capture.LoopbackEffectController;
import com.evmevik.core.engine.pipeline.util.MapUtil;
import zalnerix.live.sdk.interfaces.action.MManufacturerAudioReverbController;

import java.util.HashMap;
import java.util.Map;

/**
 * 混响模式转换类
 */
public class ManufacturerAudioReverbHelper {

    public static final Map<LoopbackEffectController.ManufacturerReverbMode, MManufacturerAudioReverbController.Mode> modeMap = new HashMap<>();
    public static final Map<MManufacturerAudioReverbController.Mode, LoopbackEffectController.ManufacturerReverbMode> reverseModeMap = new HashMap<>();

    static {
        modeMap.put(LoopbackEffectController.ManufacturerReverbMode.NO_EFFECT, MManufacturerAudioReverbController.Mode.NO_EFFECT);
        modeMap.put(LoopbackEffectController.ManufacturerReverbMode.KTV, MManufacturerAudioReverbController.Mode.KTV);
        modeMap.put(LoopbackEffectController.ManufacturerReverbMode.ORIGINAL, MManufacturerAudioReverbController.Mode.ORIGINAL);
        modeMap.put(LoopbackEffectController.ManufacturerReverbMode.THEATRE, MManufacturerAudioReverbController.Mode.THEATRE);
        modeMap.put(LoopbackEffectController.ManufacturerReverbMode.CONCERT, MManufacturerAudioReverbController.Mode.CONCERT);
        modeMap.put(LoopbackEffectController.ManufacturerReverbMode.WARM, MManufacturerAudioReverbController.Mode.WARM);
        modeMap.put(LoopbackEffectController.ManufacturerReverbMode.ATTRACTIVE, MManufacturerAudioReverbController.Mode.ATTRACTIVE);
        modeMap.put(LoopbackEffectController.ManufacturerReverbMode.AIRY, MManufacturerAudioReverbController.Mode.AIRY);
        modeMap.put(LoopbackEffectController.ManufacturerReverbMode.DISTANT, MManufacturerAudioReverbController.Mode.DISTANT);
        modeMap.put(LoopbackEffectController.ManufacturerReverbMode.DREAMY_3D, MManufacturerAudioReverbController.Mode.DREAMY_3D);
        modeMap.put(LoopbackEffectController.ManufacturerReverbMode.GRAMOPHONE, MManufacturerAudioReverbController.Mode.GRAMOPHONE);

        // Runs after all eleven puts, so every pair is present when reverseModeMap is derived.
        // Each value is distinct, so no reversed key collides.
        MapUtil.reverse(modeMap, reverseModeMap);
    }

    /**
     * Converts an SDK-facing mode to the engine mode. A null result means the mode has no pair
     * here.
     */
    public static LoopbackEffectController.ManufacturerReverbMode toReverbMode(MManufacturerAudioReverbController.Mode mode) {
        return reverseModeMap.get(mode);
    }

    /**
     * Converts an engine mode back to the SDK enum, the inverse of toReverbMode for every
     * registered pair.
     */
    public static MManufacturerAudioReverbController.Mode toMode(LoopbackEffectController.ManufacturerReverbMode mode) {
        return modeMap.get(mode);
    }
}
