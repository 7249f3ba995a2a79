package com.evmevik.core.engine.pipeline.nodeinterfaces;

import androidx.annotation.NonNull;

import com.evmevik.core.engine.media.audio.assess.Midi;

import java.util.List;

/**
 * <p><strong>Represents that the node supports scoring for audio.</strong></p>
 *
 * <p>Features:</p>
 * <ul>
 *  <li>Enable/disable the scoring feature: {@link #setScoringEnabled(boolean)}</li>
 *  <li>Set a score listener: {@link #setScoreListener(ScoreListener)}</li>
 *  <li>Set a offset for audio scoring: {@link #setScoreOffset(int)}</li>
 *  <li>Set reference midi score: {@link #setReferenceMidi(List)}</li>
 *  <li>Set score tolerance: {@link #setScoreTolerance(float)}</li>
 * </ul>
 */
public interface ScoreCalculator {

    /**
     * <p><strong>Represents the score listener,
     * a listener that is notified by {@link #onScoreUpdate(List, int, boolean)}.</strong></p>
     */
    interface ScoreListener {

        /**
         * Notify score changed.
         *
         * @param scores the score list.
         * @param index  the note index.
         * @param next   is the next score will be notified.
         */
        void onScoreUpdate(List<Integer> scores, int index, boolean next);

    }

    /**
     * Enables/disables the scoring function.
     *
     * @param enabled enable the scoring function for a true value.
     */
    void setScoringEnabled(boolean enabled);

    /**
     * Sets a score listener to this node.
     *
     * @param listener The score listener.
     */
    void setScoreListener(@NonNull ScoreListener listener);

    /**
     * Sets a offset value for scoring.
     *
     * @param offset the offset value.
     */
    void setScoreOffset(int offset);

    /**
     * Sets reference midi score objects.
     *
     * @param scores list of midi used for calculating score.
     */
    void setReferenceMidi(List<Midi> scores);

    /**
     * Sets a score tolerance value for scoring.
     *
     * @param tolerance the tolerance value.
     */
    void setScoreTolerance(float tolerance);

}
