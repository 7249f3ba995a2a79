/*
 * Task that, when executed, applies its stored scale to the amplitude config of the delegate it
 * points at.
 */
package com.evmevik.sdk.impl.action;

import com.evmevik.sdk.utils.IsolationThread;

class AmplitudeControlDelegate$1 extends IsolationThread.Task {
    public float scale;
    public AmplitudeControlDelegate delegate;

    @Override
    public void execute() {
        AmplitudeControlDelegate.getModifierConfig(delegate).setAmplitudeScale(scale);
    }
}
