/*
 * Forwards every state change, whether from a guarded transition or from setState, to each
 * registered StateListener in registration order.
 */
package com.evmevik.core.engine.pipeline.base;

import com.evmevik.core.engine.pipeline.EngineState;
import com.evmevik.core.engine.pipeline.State;

import java.util.Vector;

/**
 * 状态机抽象
 */
public abstract class EngineAbstractState extends AbstractState implements EngineState {


    public final Vector<StateListener> listeners = new Vector<>();

    @Override
    public void onStateChanged(StateValue oldState, StateValue newState) {
        notifyListeners(oldState, newState);
    }
    //通知状态监听器
    public final void notifyListeners(StateValue oldState, StateValue newState) {
        // The lock is held while listeners run. The size is reread on each pass, so a listener
        // added on this thread during notification is also called in this pass.
        synchronized (listeners) {
            for(int i = 0; i < listeners.size(); i++) {
                listeners.get(i).onStateChanged(oldState, newState);
            }
        }
    }
    //添加状态监听器
    public void addStateListener(StateListener l) {
        synchronized (listeners) {
            listeners.add(l);
        }
    }
    //移除状态监听器
    public void removeStateListener(StateListener l) {
        synchronized (listeners) {
            listeners.remove(l);
        }
    }
    //设置状态
    public void setState(StateValue state) {
        // Bypasses the transition guards, and notifies even when the new state equals the old one.
        State.StateValue oldState = getState();
        assignState(state);
        notifyListeners(oldState, getState());
    }
}
