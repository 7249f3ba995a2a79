/*
 * Task that passes its stored reference MIDI list to the owner's score calculator, doing nothing
 * when no calculator is set.
 */
package com.evmevik.sdk.impl.action;

import com.evmevik.sdk.utils.IsolationThread;

import java.util.List;

class ScoreCalculatorImpl$2 extends IsolationThread.Task {
    public List items;
    public ScoreCalculatorImpl owner;

    @Override
    public void execute() {
        if (ScoreCalculatorImpl.getCalculator(owner) == null) {
            return;
        }
        ScoreCalculatorImpl.getCalculator(owner).setReferenceMidi(this.items);
    }
}
