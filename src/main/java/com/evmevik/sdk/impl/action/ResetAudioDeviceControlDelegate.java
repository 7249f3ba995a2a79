/*
 * Holds a list of core audio device reset controllers and a status callback. AudioDeviceResetTask
 * passes its reset flag to every controller in list order and then tells the callback once that
 * the status changed.
 */
package com.evmevik.sdk.impl.action;

import com.evmevik.core.engine.pipeline.nodeinterfaces.ResetAudioDeviceController;
import com.evmevik.sdk.interfaces.action.MAudioEffectControllerStatusCallback;
import com.evmevik.sdk.interfaces.action.MResetAudioDeviceController;
import com.evmevik.sdk.utils.IsolationThread;

import java.util.ArrayList;
import java.util.List;

public class ResetAudioDeviceControlDelegate implements MResetAudioDeviceController {

    public List<ResetAudioDeviceController> controllers;
    public MAudioEffectControllerStatusCallback callback;

    public ResetAudioDeviceControlDelegate(MAudioEffectControllerStatusCallback callback) {
        this.controllers = new ArrayList<>();
        this.callback = callback;
    }

    public static List getControllers(ResetAudioDeviceControlDelegate delegate) {
        return delegate.controllers;
    }

    public static MAudioEffectControllerStatusCallback getCallback(ResetAudioDeviceControlDelegate delegate) {
        return delegate.callback;
    }

    /**
     * Appends in order and keeps duplicates, so a controller added twice is reset twice per run; a
     * null list throws NullPointerException from addAll.
     */
    public void addControllers(List<ResetAudioDeviceController> controllers) {
        this.controllers.addAll(controllers);
    }

    public class AudioDeviceResetTask extends IsolationThread.Task {

        /**
         * The task reads controllers and callback through this field, not through its enclosing
         * instance, so it must be set before execute.
         */
        public ResetAudioDeviceControlDelegate owner;
        public boolean reset;

        @Override
        public void execute() {

            for (int i = 0; i < ResetAudioDeviceControlDelegate.getControllers(owner).size(); i++) {
                ((ResetAudioDeviceController) ResetAudioDeviceControlDelegate.getControllers(owner).get(i)).resetAudioDevice(reset);
            }
            // Called even when the list is empty, after the last controller returns.
            ResetAudioDeviceControlDelegate.getCallback(owner).onStatusChanged();
        }
    }
}
