/*
 * Pipeline state machine base that ignores every state-change notification.
 */
package app.pipeline;

public abstract class NoOpStateMachine extends PipelineStateMachine {
    @Override
    public void onStateChanged(StateValue oldState, StateValue newState) {
    }
}
