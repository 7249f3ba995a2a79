package app.pipeline;

/**
 * State machine that ignores transition notifications.
 */
public abstract class NoOpStateMachine extends PipelineStateMachine {
    @Override
    public void onStateChanged(StateValue stateValue, StateValue stateValue2) {
    }
}
