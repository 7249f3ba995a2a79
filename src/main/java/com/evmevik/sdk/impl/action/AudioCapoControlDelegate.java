package com.evmevik.sdk.impl.action;

import com.evmevik.core.engine.pipeline.nodeinterfaces.AudioCapoController;
import com.evmevik.sdk.interfaces.action.MAudioCapoController;

/**
 * Holds the engine's capo controller, which is null until setCapoController assigns it.
 */
public class AudioCapoControlDelegate implements MAudioCapoController {
    public AudioCapoController capoController;

    /**
     * Static accessor read by the posted tasks.
     */
    public static AudioCapoController getCapoController(AudioCapoControlDelegate delegate) {
        return delegate.capoController;
    }

    public void setCapoController(AudioCapoController capoController) {
        this.capoController = capoController;
    }
}
