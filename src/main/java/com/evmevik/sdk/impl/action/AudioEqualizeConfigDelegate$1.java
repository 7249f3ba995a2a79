/*
 * Task that hands its stored list of bands, as a raw ArrayList, to the equalizer's applyParameters
 * on its delegate.
 */
package com.evmevik.sdk.impl.action;

import com.evmevik.sdk.utils.IsolationThread;

import java.util.ArrayList;

class AudioEqualizeConfigDelegate$1 extends IsolationThread.Task {
    public ArrayList bands;
    public AudioEqualizeConfigDelegate delegate;

    @Override
    public void execute() {
        AudioEqualizeConfigDelegate.getEqualizeConfig(delegate).applyParameters(bands);
    }
}
