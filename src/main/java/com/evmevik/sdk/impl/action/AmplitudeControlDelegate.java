/*
 * Forwards amplitude changes from the SDK interface to an engine amplitude config by posting tasks
 * through the given poster. The config is attached later with setModifierConfig and is read only
 * when a task runs.
 */
package com.evmevik.sdk.impl.action;

import androidx.annotation.NonNull;

import com.evmevik.core.engine.pipeline.nodeinterfaces.AmplitudeModifierConfig;
import com.evmevik.sdk.interfaces.action.MAmplitudeController;
import com.evmevik.sdk.interfaces.action.MThreadTaskPoster;
import com.evmevik.sdk.utils.IsolationThread;

public class AmplitudeControlDelegate implements MAmplitudeController {

    public final MThreadTaskPoster taskPoster;
    /**
     * Null until setModifierConfig is called, and a posted task needs it set by the time it
     * executes.
     */
    public AmplitudeModifierConfig modifierConfig;

    public AmplitudeControlDelegate(MThreadTaskPoster taskPoster,
                                    @NonNull InvokedIdentity invokedIdentity) {
        this.taskPoster = taskPoster;
    }

    public static AmplitudeModifierConfig getModifierConfig(AmplitudeControlDelegate delegate) {
        return delegate.modifierConfig;
    }

    public void setModifierConfig(AmplitudeModifierConfig modifierConfig) {
        this.modifierConfig = modifierConfig;
    }

    /**
     * The scale is captured now, but the config field is read at execution, so a config attached
     * after posting is still used.
     */
    public void setAmplitude(final float scale) {
        taskPoster.post(new IsolationThread.Task() {
            @Override
            public void execute() {
                modifierConfig.setAmplitudeScale(scale);
            }
        }, false);
    }
}
