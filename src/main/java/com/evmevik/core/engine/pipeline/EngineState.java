/*
 * Adds a listener that is told the old and new StateValue when the state changes.
 */
package com.evmevik.core.engine.pipeline;

public interface EngineState extends State {
    interface StateListener {
        void onStateChanged(StateValue oldState, StateValue newState);
    }
}
