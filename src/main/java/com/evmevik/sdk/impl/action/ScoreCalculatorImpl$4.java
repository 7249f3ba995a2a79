/*
 * Task that passes its stored tolerance to the owner's score calculator, skipping the call when no
 * calculator is set.
 */
package com.evmevik.sdk.impl.action;

import com.evmevik.sdk.utils.IsolationThread;

class ScoreCalculatorImpl$4 extends IsolationThread.Task {
    public ScoreCalculatorImpl owner;
    public float value;

    @Override
    public void execute() {
        if (ScoreCalculatorImpl.getCalculator(owner) == null) {
            return;
        }
        ScoreCalculatorImpl.getCalculator(owner).setScoreTolerance(this.value);
    }
}
