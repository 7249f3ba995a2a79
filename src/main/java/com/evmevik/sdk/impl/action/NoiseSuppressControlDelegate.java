package com.evmevik.sdk.impl.action;

import com.evmevik.core.engine.pipeline.nodeinterfaces.NoiseSuppressController;
import com.evmevik.sdk.interfaces.action.MNoiseSuppressController;

/**
 * Wraps a core noise-suppression controller. Tasks reach it through the static getter.
 */
public class NoiseSuppressControlDelegate implements MNoiseSuppressController {
    public NoiseSuppressController controller;

    public static NoiseSuppressController getController(NoiseSuppressControlDelegate delegate) {
        return delegate.controller;
    }

    public void setController(NoiseSuppressController controller) {
        this.controller = controller;
    }

}
