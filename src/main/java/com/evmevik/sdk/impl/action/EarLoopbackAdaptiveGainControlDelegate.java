/*
 * Stores the adaptive gain controller for the ear loopback path. Setting it first gives it to the
 * base gain delegate, then keeps the same object in a volatile field.
 */
package com.evmevik.sdk.impl.action;

import com.evmevik.core.engine.pipeline.nodeinterfaces.AdaptiveGainProcessController;
import com.evmevik.sdk.interfaces.action.MEarLoopbackMAudioAdaptiveGainController;

public class EarLoopbackAdaptiveGainControlDelegate extends AudioAdaptiveGainControlDelegate implements MEarLoopbackMAudioAdaptiveGainController {
    public volatile AdaptiveGainProcessController loopbackAdaptiveGainController;

    @Override
    public void setAdaptiveGainController(AdaptiveGainProcessController adaptiveGainController) {
        super.setAdaptiveGainController(adaptiveGainController);
        this.loopbackAdaptiveGainController = adaptiveGainController;
    }
}
