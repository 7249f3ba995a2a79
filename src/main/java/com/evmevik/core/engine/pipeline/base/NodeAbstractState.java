/*
 * Gives AbstractState subclasses an onStateChanged that ignores every transition, so they override
 * it only when needed.
 */
package com.evmevik.core.engine.pipeline.base;

import com.evmevik.core.engine.pipeline.State;

/**
 * Default implement of {@link AbstractState}.
 */
public abstract class NodeAbstractState extends AbstractState {
    @Override
    public void onStateChanged(State.StateValue oldState, State.StateValue newState) {
        // Nothing
    }
}
