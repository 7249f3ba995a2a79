package com.evmevik.sdk.impl.action;

import com.evmevik.core.engine.pipeline.nodeinterfaces.AdaptiveGainProcessController;
import com.evmevik.sdk.interfaces.action.MAudioAdaptiveGainController;

/**
 * Holds the engine's adaptive gain controller, which is null until setAdaptiveGainController
 * assigns it.
 */
public class AudioAdaptiveGainControlDelegate implements MAudioAdaptiveGainController {
    public AdaptiveGainProcessController adaptiveGainController;

    /**
     * Static accessor that the posted tasks read at execution time.
     */
    public static AdaptiveGainProcessController getAdaptiveGainController(AudioAdaptiveGainControlDelegate delegate) {
        return delegate.adaptiveGainController;
    }

    public void setAdaptiveGainController(AdaptiveGainProcessController adaptiveGainController) {
        this.adaptiveGainController = adaptiveGainController;
    }
}
