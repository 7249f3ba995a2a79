/*
 * Task that passes its stored level as the owner's score offset, skipping the call when no
 * calculator is set.
 */
package com.evmevik.sdk.impl.action;

import com.evmevik.sdk.utils.IsolationThread;

class ScoreCalculatorImpl$5 extends IsolationThread.Task {
    public int level;
    public ScoreCalculatorImpl owner;

    @Override
    public void execute() {
        if (ScoreCalculatorImpl.getCalculator(owner) == null) {
            return;
        }
        ScoreCalculatorImpl.getCalculator(owner).setScoreOffset(this.level);
    }
}
