/*
 * Stores the noise suppression controller for the ear loopback path. The base delegate receives it
 * first, then the same object is kept in a volatile field under its own name.
 */
package com.evmevik.sdk.impl.action;

import com.evmevik.core.engine.pipeline.nodeinterfaces.NoiseSuppressController;
import com.evmevik.sdk.interfaces.action.MEarLoopbackNoiseSuppressController;

public class EarLoopbackNoiseSuppressorControlDelegate extends NoiseSuppressControlDelegate implements MEarLoopbackNoiseSuppressController {

    public volatile NoiseSuppressController noiseSuppressController;

    @Override
    public void setController(NoiseSuppressController noiseSuppressController) {
        super.setController(noiseSuppressController);
        this.noiseSuppressController = noiseSuppressController;
    }

}
