package com.evmevik.sdk.impl.action;

import com.evmevik.core.engine.pipeline.nodeinterfaces.HowlingSuppressionController;
import com.evmevik.sdk.interfaces.action.MEarLoopbackHowlingSuppressionController;

/**
 * Keeps the howling controller given to the base class and also stores it in this class's own
 * field of the same name.
 */
public class EarLoopbackHowlingSuppressionControlDelegate extends HowlingSuppressionControlDelegate implements MEarLoopbackHowlingSuppressionController {
    public HowlingSuppressionController howlingSuppressionController;

    protected EarLoopbackHowlingSuppressionControlDelegate() {
        // The base class's task poster is null here, so nothing in this instance may post through
        // it.
        super(null);
    }

    @Override
    public void setController(HowlingSuppressionController controller) {
        super.setController(controller);
        this.howlingSuppressionController = controller;
    }
}
