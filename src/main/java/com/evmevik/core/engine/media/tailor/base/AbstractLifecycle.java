/*
 * Keeps lifecycle transitions under one lock and runs a subclass hook only when the state actually
 * changes. initialize moves NONE to STARTED, start needs STOPPED, stop needs STARTED, and release
 * accepts STARTED or STOPPED. Asking for the current state again returns quietly; any other
 * transition throws IllegalStateException. Hooks run after the lock is released, except the onStop
 * reached through release.
 */
package com.evmevik.core.engine.media.tailor.base;

import android.content.Context;

import com.evmevik.core.base._Core_;
import com.evmevik.core.engine.media.MediaErrorCode;
import com.evmevik.core.engine.media.tailor.Lifecycle;
import com.evmevik.core.engine.media.tailor.config.ConfigObject;

public abstract class AbstractLifecycle<T extends ConfigObject>
        implements Lifecycle<T>, _Core_ {

    /**
     * Enumeration defining the states of an object in the life-cycle.
     */
    public enum State {
        NONE, // Initial state, start from there
        STARTED, // Start from initial state, or from state STOPPED
        STOPPED, // Stop from state started
        RELEASED // Release from state STOPPED
    }

    public final Object lock = new Object();
    public State state;

    public AbstractLifecycle() {
        this.state = State.NONE;
    }

    public boolean isNotState(State state) {
        synchronized (lock) {
            return this.state != state;
        }
    }

    /**
     * The state becomes STARTED before onInitialize runs, so it stays STARTED even when
     * initialization returns an error, and a later initialize call returns NONE without trying
     * again.
     */
    public final MediaErrorCode initialize(Context context, T config) {
        synchronized (lock) {
            switch (state) {
                case NONE:
                    state = State.STARTED;
                    break;
                case STARTED:
                    return MediaErrorCode.NONE;
                default:
                    throwInvalidState();
                    break;
            }
        }

        return onInitialize(context, config);
    }

    /**
     * Because initialize already leaves the object STARTED, onStart runs only when restarting
     * after a stop.
     */
    public final void start() {
        synchronized (lock) {
            switch (state) {
                case STOPPED:
                    state = State.STARTED;
                    break;
                case STARTED:
                    return;
                default:
                    throwInvalidState();
                    break;
            }
        }

        onStart();
    }

    public final void stop() {
        synchronized (lock) {
            switch (state) {
                case STARTED:
                    state = State.STOPPED;
                    break;
                case STOPPED:
                    return;
                default:
                    throwInvalidState();
                    break;
            }
        }

        onStop();
    }

    public final void release() {
        synchronized (lock) {
            switch (state) {
                // If forget to stop, stop here
                case STARTED:
                    // stop() re-enters the same lock, which Java monitors allow, so its onStop
                    // runs while the lock is still held.
                    stop();
                    state = State.RELEASED;
                    break;
                case STOPPED:
                    state = State.RELEASED;
                    break;
                case RELEASED:
                    return;
                default:
                    throwInvalidState();
                    break;
            }
        }

        onRelease();
    }

    public abstract MediaErrorCode onInitialize(Context context, T config);

    public abstract void onStart();

    public abstract void onStop();

    public abstract void onRelease();

    /**
     * Reports the state as read when it throws; callers invoke it while holding the lock.
     */
    public final void throwInvalidState() {
        throw new IllegalStateException("Current state is " + state.name());
    }

}
