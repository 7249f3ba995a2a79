package com.evmevik.sdk.impl.action;

import androidx.annotation.NonNull;

import com.evmevik.core.engine.pipeline.nodeinterfaces.CameraController;
import com.evmevik.sdk.interfaces.action.MCameraController;
import com.evmevik.sdk.interfaces.state.MCameraStateListener;

import java.util.concurrent.LinkedBlockingDeque;

/**
 * Forwards camera actions and keeps state listeners in a concurrent deque.
 */
public class CameraControlDelegate implements MCameraController {
    public CameraController cameraController;
    public LinkedBlockingDeque<MCameraStateListener> listeners;

    public CameraControlDelegate() {
        listeners = new LinkedBlockingDeque<>();
    }

    public static CameraController getCameraController(CameraControlDelegate delegate) {
        return delegate.cameraController;
    }

    /**
     * Static accessor the posted tasks use to iterate the listeners.
     */
    public static LinkedBlockingDeque getListeners(CameraControlDelegate delegate) {
        return delegate.listeners;
    }

    public void setCameraController(CameraController cameraController) {
        this.cameraController = cameraController;
    }

    /**
     * The deque must already exist; offer returns false if it refuses the listener.
     */
    @Override
    public boolean addStateListener(@NonNull MCameraStateListener listener) {
        return listeners.offer(listener);
    }
}
