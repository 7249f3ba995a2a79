/*
 * State machine that forwards each state change to a list of StateListener callbacks.
 */
package app.pipeline;

import zalnerix.live.core.engine.pipeline.State;
import zalnerix.live.core.engine.pipeline.StateListener;

import java.util.Vector;

public abstract class ObservableStateMachine extends PipelineStateMachine implements State {
    public Vector<StateListener> listeners;

    @Override
    public void onStateChanged(StateValue oldState, StateValue newState) {
        notifyListeners(oldState, newState);
    }

    /**
     * Holds the Vector's lock for the whole loop, so concurrent adds or removals wait; listeners
     * must be assigned before the first transition.
     */
    public final void notifyListeners(StateValue oldState, StateValue newState) {
        synchronized (this.listeners) {
            for (int i = 0; i < this.listeners.size(); i++) {
                this.listeners.get(i).onStateChanged(oldState, newState);
            }
        }
    }

    /**
     * Unlike setState alone, this also notifies listeners with the state before and after the
     * change.
     */
    public void changeState(StateValue stateValue) {
        StateValue state = getState();
        setState(stateValue);
        notifyListeners(state, getState());
    }
}
