/*
 * Stores the equalize config for the ear loopback path. The base equalize delegate receives it
 * first, then the same object is kept in a volatile field.
 */
package com.evmevik.sdk.impl.action;

import com.evmevik.core.engine.pipeline.nodeinterfaces.AudioEqualizeConfig;
import com.evmevik.sdk.interfaces.action.MEarLoopbackMAudioEqualizeConfig;

public class EarLoopbackEqualizeConfigDelegate extends AudioEqualizeConfigDelegate implements MEarLoopbackMAudioEqualizeConfig {
    public volatile AudioEqualizeConfig loopbackEqualizeConfig;

    @Override
    public void setEqualizeConfig(AudioEqualizeConfig equalizeConfig) {
        super.setEqualizeConfig(equalizeConfig);
        this.loopbackEqualizeConfig = equalizeConfig;
    }

}
