/*
 * Public alias of the engine's effect-controller status callback, so one implementation serves
 * where the engine type is expected.
 */
package com.evmevik.sdk.interfaces.action;

import com.evmevik.core.engine.pipeline.controllers.MediaEngine;

/**
 * Told when the audio effect controllers of a link have changed.
 */
public interface MAudioEffectControllerStatusCallback extends MediaEngine.EffectControllerStatusCallback {
    @Override
    void onStatusChanged();
}
