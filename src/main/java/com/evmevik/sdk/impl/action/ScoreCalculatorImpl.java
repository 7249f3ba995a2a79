package com.evmevik.sdk.impl.action;

import com.evmevik.core.engine.pipeline.nodeinterfaces.ScoreCalculator;
import com.evmevik.sdk.interfaces.action.MScoreCalculator;
import com.evmevik.sdk.interfaces.action.MThreadTaskPoster;
import com.evmevik.sdk.utils.IsolationThread;

import java.util.List;

/**
 * Bridges core score updates to the SDK listener, relaying them through the task poster.
 */
public class ScoreCalculatorImpl implements MScoreCalculator, ScoreCalculator.ScoreListener {

    public final MThreadTaskPoster taskPoster;
    public MScoreCalculator.Listener listener;
    public ScoreCalculator calculator;

    public ScoreCalculatorImpl(MThreadTaskPoster taskPoster) {
        this.taskPoster = taskPoster;
    }

    public static MScoreCalculator.Listener getListener(ScoreCalculatorImpl impl) {
        return impl.listener;
    }

    public static ScoreCalculator getCalculator(ScoreCalculatorImpl impl) {
        return impl.calculator;
    }

    @Override
    public void onScoreUpdate(final List<Integer> scores, final int offset, final boolean hasEnoughLegalNotesToGiveAScore) {
        taskPoster.post2(new IsolationThread.Task() {
            @Override
            public void execute() {
                // Reads the listener once, so a concurrent clear cannot cause a null call between
                // the check and the use.
                final MScoreCalculator.Listener listener1 = listener;
                if (listener1 != null) {
                    listener1.onScoreCalculated(scores, offset, hasEnoughLegalNotesToGiveAScore);
                }
            }
        }, true);
    }

    public void setCalculator(ScoreCalculator calculator) {
        this.calculator = calculator;
        // Registers this object on the new calculator. A null calculator throws after the field is
        // already set.
        calculator.setScoreListener(this);
    }

}
