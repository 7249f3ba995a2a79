/*
 * Callback receiving both the previous and the new state on each change.
 */
package zalnerix.live.core.engine.pipeline;

/**
 * 状态监听器
 */
public interface StateListener {
    void onStateChanged(State.StateValue oldState, State.StateValue curState);
}
