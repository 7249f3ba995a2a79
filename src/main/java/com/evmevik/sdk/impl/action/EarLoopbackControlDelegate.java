/*
 * Front for the ear loopback controller in which each public action wraps its work in a task
 * handed to IsolationThread.runTaskImmediately. The controller is read inside the task, so it must
 * be set through setController before a task runs. The two check methods report their result to
 * every listener in the deque rather than returning it.
 */
package com.evmevik.sdk.impl.action;

import com.evmevik.core.engine.pipeline.nodeinterfaces.EarLoopbackController;
import com.evmevik.sdk.interfaces.action.MEarLoopbackController;
import com.evmevik.sdk.interfaces.state.MEarLoopbackStateListener;
import com.evmevik.sdk.utils.IsolationThread;

import java.util.Iterator;
import java.util.concurrent.LinkedBlockingDeque;

public class EarLoopbackControlDelegate implements MEarLoopbackController {
    public EarLoopbackController controller;

    /**
     * A LinkedBlockingDeque has weakly consistent iterators, so listeners can be added or removed
     * while a notification pass walks it without a ConcurrentModificationException.
     */
    public LinkedBlockingDeque<MEarLoopbackStateListener> listeners;

    public EarLoopbackControlDelegate() {
        listeners = new LinkedBlockingDeque<>();
    }

    /**
     * Static accessors give the separate task classes reach to this delegate's controller and
     * listeners.
     */
    public static EarLoopbackController getController(EarLoopbackControlDelegate delegate) {
        return delegate.controller;
    }

    public static LinkedBlockingDeque getListeners(EarLoopbackControlDelegate delegate) {
        return delegate.listeners;
    }

    public void setController(EarLoopbackController controller) {
        this.controller = controller;
    }

    /**
     * The support check is delivered through onEarLoopbackEnabledChanged, not through a callback
     * of its own.
     */
    public void checkEarLoopbackSupported() {
        IsolationThread.runTaskImmediately(new IsolationThread.Task() {
            @Override
            public void execute() {
                // Throws if the controller has not been set yet.
                boolean isEarLoopbackSupported = controller.isEarLoopbackSupported();
                Iterator<MEarLoopbackStateListener> it = listeners.iterator();
                while (it.hasNext()) {
                    it.next().onEarLoopbackEnabledChanged(isEarLoopbackSupported);
                }
            }
        });
    }

    /**
     * The enabled state is delivered through onEarLoopbackActiveChanged.
     */
    public void checkEarLoopbackEnabled() {
        IsolationThread.runTaskImmediately(new IsolationThread.Task() {
            @Override
            public void execute() {
                // Throws if the controller has not been set yet.
                boolean isEarLoopbackEnabled = controller.isEarLoopbackEnabled();
                Iterator<MEarLoopbackStateListener> it = listeners.iterator();
                while (it.hasNext()) {
                    it.next().onEarLoopbackActiveChanged(isEarLoopbackEnabled);
                }
            }
        });
    }

    /**
     * No range check is made here; the value reaches the controller exactly as given.
     */
    public void setEarLoopbackVolume(final int value) {
        IsolationThread.runTaskImmediately(new IsolationThread.Task() {
            @Override
            public void execute() {
                // The controller must be set by then.
                controller.setEarLoopbackVolume(value);
            }
        });
    }

}
