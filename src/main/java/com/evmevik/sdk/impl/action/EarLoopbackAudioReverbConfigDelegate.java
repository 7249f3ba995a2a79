/*
 * Reverb config delegate for the ear loopback path whose task poster hands every task to
 * IsolationThread.runTaskImmediately. Setting a config passes it to the base delegate and also
 * keeps it here.
 */
package com.evmevik.sdk.impl.action;

import com.evmevik.core.engine.pipeline.nodeinterfaces.AudioReverbConfig;
import com.evmevik.sdk.interfaces.action.MEarLoopbackMAudioReverbConfig;
import com.evmevik.sdk.interfaces.action.MThreadTaskPoster;
import com.evmevik.sdk.utils.IsolationThread;

public class EarLoopbackAudioReverbConfigDelegate extends AudioReverbConfigDelegate implements MEarLoopbackMAudioReverbConfig {
    public AudioReverbConfig loopbackReverbConfig;

    protected EarLoopbackAudioReverbConfigDelegate() {
        // No manager poster is given here, so the base class's tasks run on the isolation thread.
        super(new MThreadTaskPoster() {
            @Override
            public void post(IsolationThread.Task task, boolean isManagerThread) {
                // The isManagerThread flag is ignored, so every task takes the same route
                // whichever value the base delegate passes.
                IsolationThread.runTaskImmediately(task);
            }
        });
    }

    @Override
    public void setReverbConfig(AudioReverbConfig reverbConfig) {
        super.setReverbConfig(reverbConfig);
        this.loopbackReverbConfig = reverbConfig;
    }

}
