/*
 * Stores the capo controller for the ear loopback path. The base capo delegate receives it first,
 * then the same object is kept in a volatile field.
 */
package com.evmevik.sdk.impl.action;

import com.evmevik.core.engine.pipeline.nodeinterfaces.AudioCapoController;
import com.evmevik.sdk.interfaces.action.MEarLoopbackMAudioCapoController;

public class EarLoopbackCapoControlDelegate extends AudioCapoControlDelegate implements MEarLoopbackMAudioCapoController {
    public volatile AudioCapoController loopbackCapoController;

    @Override
    public void setCapoController(AudioCapoController capoController) {
        super.setCapoController(capoController);
        this.loopbackCapoController = capoController;
    }

}
