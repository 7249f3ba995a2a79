package com.evmevik.sdk.impl.action;

import com.evmevik.core.engine.pipeline.nodeinterfaces.AudioReverbConfig;
import com.evmevik.sdk.interfaces.action.MEarLoopbackMAudioReverbConfig;

/**
 * Keeps the reverb config given to the base class and also stores it in its own field for loopback
 * use.
 */
public class EarLoopbackAudioReverbConfigDelegate extends AudioReverbConfigDelegate implements MEarLoopbackMAudioReverbConfig {
    public AudioReverbConfig loopbackReverbConfig;

    protected EarLoopbackAudioReverbConfigDelegate() {
        // Passes null to the base constructor, so any base-class use of that argument gets null
        // here.
        super(null);
    }

    @Override
    public void setReverbConfig(AudioReverbConfig reverbConfig) {
        super.setReverbConfig(reverbConfig);
        this.loopbackReverbConfig = reverbConfig;
    }

}
