package com.evmevik.sdk.impl.action;

import com.evmevik.core.engine.pipeline.nodeinterfaces.EarLoopbackController;
import com.evmevik.sdk.interfaces.action.MEarLoopbackController;
import com.evmevik.sdk.interfaces.state.MEarLoopbackStateListener;

import java.util.concurrent.LinkedBlockingDeque;

/**
 * Holds the engine controller and the listeners to notify. Both are read through the static
 * getters by the task classes.
 */
public class EarLoopbackControlDelegate implements MEarLoopbackController {
    public EarLoopbackController controller;

    /**
     * A LinkedBlockingDeque iterator does not throw on concurrent change, so listeners can be
     * added while a notify task is iterating.
     */
    public LinkedBlockingDeque<MEarLoopbackStateListener> listeners;

    public EarLoopbackControlDelegate() {
        listeners = new LinkedBlockingDeque<>();
    }

    public static EarLoopbackController getController(EarLoopbackControlDelegate delegate) {
        return delegate.controller;
    }

    public static LinkedBlockingDeque getListeners(EarLoopbackControlDelegate delegate) {
        return delegate.listeners;
    }

    public void setController(EarLoopbackController controller) {
        this.controller = controller;
    }

}
