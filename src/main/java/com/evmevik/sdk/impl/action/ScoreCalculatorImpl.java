/*
 * Bridges a core score calculator and an SDK score listener in both directions. Setters wrap each
 * call in a task posted with isManagerThread false and apply it only if a calculator is set when
 * the task runs. Score updates coming back from the calculator are posted with isManagerThread
 * true and handed to whatever listener is set at that moment. setCalculator registers this object
 * as the calculator's score listener, which is how updates arrive.
 */
package com.evmevik.sdk.impl.action;

import com.evmevik.core.engine.media.audio.assess.Midi;
import com.evmevik.core.engine.pipeline.nodeinterfaces.ScoreCalculator;
import com.evmevik.sdk.interfaces.action.MScoreCalculator;
import com.evmevik.sdk.interfaces.action.MThreadTaskPoster;
import com.evmevik.sdk.utils.IsolationThread;

import java.util.List;

public class ScoreCalculatorImpl implements MScoreCalculator, ScoreCalculator.ScoreListener {

    public final MThreadTaskPoster taskPoster;
    /**
     * Read when a posted score task runs, not when the update arrives, so a listener cleared in
     * between receives nothing.
     */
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
        taskPoster.post(new IsolationThread.Task() {
            @Override
            public void execute() {
                // Copied into a local so the null check and the call use the same listener.
                final MScoreCalculator.Listener currentListener = listener;
                if (currentListener != null) {
                    currentListener.onScoreCalculated(scores, offset, hasEnoughLegalNotesToGiveAScore);
                }
            }
        }, true);
    }

    /**
     * The calculator must be non-null here because it is called at once, whereas the setters
     * tolerate a missing calculator.
     */
    public void setCalculator(ScoreCalculator calculator) {
        this.calculator = calculator;
        calculator.setScoreListener(this);
    }

    @Override
    public void setListener(MScoreCalculator.Listener listener) {
        this.listener = listener;
    }

    @Override
    public void setReferenceMidi(final List<Midi> items) {
        // A call made before any calculator is set is dropped, not held for later: the task finds
        // calculator null and returns.
        taskPoster.post(new IsolationThread.Task() {
            @Override
            public void execute() {
                if (calculator == null) {
                    return;
                }
                calculator.setReferenceMidi(items);
            }
        }, false);
    }

    @Override
    public void setScoringEnabled(final boolean enabled) {
        taskPoster.post(new IsolationThread.Task() {
            @Override
            public void execute() {
                if (calculator == null) {
                    return;
                }
                calculator.setScoringEnabled(enabled);
            }
        }, false);
    }

    @Override
    public void setScoreTolerance(final float value) {
        taskPoster.post(new IsolationThread.Task() {
            @Override
            public void execute() {
                if (calculator == null) {
                    return;
                }
                calculator.setScoreTolerance(value);
            }
        }, false);
    }

    @Override
    public void setScoreOffset(final int level) {
        taskPoster.post(new IsolationThread.Task() {
            @Override
            public void execute() {
                if (calculator == null) {
                    return;
                }
                calculator.setScoreOffset(level);
            }
        }, false);
    }

}
