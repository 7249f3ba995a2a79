/*
 * Validates reverb settings from the SDK and forwards them to an engine AudioReverbConfig through
 * the task poster. Both public calls return false at once when no engine config is attached.
 * Otherwise they post the change and return true before it is applied, so true means the task was
 * posted, not that the engine accepted it.
 */
package com.evmevik.sdk.impl.action;

import androidx.annotation.NonNull;

import com.evmevik.core.engine.log.MLog;
import com.evmevik.core.engine.pipeline.nodeinterfaces.AudioReverbConfig;
import com.evmevik.sdk.interfaces.action.MAudioReverbConfig;
import com.evmevik.sdk.interfaces.action.MThreadTaskPoster;
import com.evmevik.sdk.utils.IsolationThread;

public class AudioReverbConfigDelegate implements MAudioReverbConfig {
    public final MThreadTaskPoster taskPoster;
    public AudioReverbConfig reverbConfig;

    public void setReverbConfig(AudioReverbConfig reverbConfig) {
        this.reverbConfig = reverbConfig;
    }

    public AudioReverbConfigDelegate(MThreadTaskPoster taskPoster) {
        this.taskPoster = taskPoster;
    }

    public static AudioReverbConfig getReverbConfig(AudioReverbConfigDelegate delegate) {
        return delegate.reverbConfig;
    }

    /**
     * A missing config is rejected before validation runs, so with no config even a valid
     * parameter returns false.
     */
    @Override
    public final boolean setParameter(@NonNull final Parameter parameter) {
        MLog.e("Config, AudioReverbConfigDelegate", "setParameter:" + parameter.toString());
        if (reverbConfig == null) {
            return false;
        }

        if (!checkParamsValidation(parameter)) {
            return false;
        }

        taskPoster.post(new IsolationThread.Task() {
            @Override
            public void execute() {
                // Values are read from the SDK parameter when the task runs and are passed in the
                // engine's order: pre-delay, room size, damping, wet, dry, width.
                AudioReverbConfig.Parameter config = new AudioReverbConfig.Parameter(parameter.getPreDelayMs(), parameter.getRoomSize(), parameter.getDamping(), parameter.getWet(), parameter.getDry(), parameter.getWidth());
                reverbConfig.setParameter(config);
            }
        }, false);

        return true;
    }

    /**
     * Wet, dry, damping, room size and width must each lie between 0 and 1 inclusive, and
     * pre-delay must not be negative. For example, wet 1.0 passes, while wet 1.01 or dry -0.1
     * fails, and pre-delay has no upper bound.
     */
    public final boolean checkParamsValidation(Parameter parameter) {
        MLog.e("Config, AudioReverbConfigDelegate", "checkParamsValidation:" + parameter.toString());
        if (parameter.getWet() < 0f) {
            return false;
        }

        if (parameter.getWet() > 1.0f) {
            return false;
        }

        if (parameter.getDry() < 0f) {
            return false;
        }

        if (parameter.getDry() > 1.0f) {
            return false;
        }

        if (parameter.getDamping() < 0f) {
            return false;
        }

        if (parameter.getDamping() > 1.0f) {
            return false;
        }

        if (parameter.getRoomSize() < 0f) {
            return false;
        }

        if (parameter.getRoomSize() > 1.0f) {
            return false;
        }

        if (parameter.getWidth() < 0f) {
            return false;
        }

        if (parameter.getWidth() > 1.0f) {
            return false;
        }

        if (parameter.getPreDelayMs() < 0) {
            return false;
        }

        return true;
    }

    /**
     * Only a missing config makes this return false; the flag itself is never checked.
     */
    @Override
    public final boolean setEnabled(final boolean enabled) {
        MLog.e("Config, AudioReverbConfigDelegate", "setEnabled:" + enabled);
        if (reverbConfig == null) {
            return false;
        }

        taskPoster.post(new IsolationThread.Task() {
            @Override
            public void execute() {
                reverbConfig.setEnabled(enabled);
            }
        }, false);

        return true;
    }
}
