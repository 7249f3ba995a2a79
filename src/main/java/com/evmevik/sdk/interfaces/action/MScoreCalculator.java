/*
 * Scoring contract. A caller sets a listener, gives the reference melody as Midi notes, and tunes
 * scoring with an enabled flag, a tolerance and an integer offset. Results come back as a list of
 * integer scores together with an offset.
 */
package com.evmevik.sdk.interfaces.action;

import com.evmevik.core.engine.media.audio.assess.Midi;

import java.util.List;

/**
 * Scores the singing against the melody.
 */
public interface MScoreCalculator {

    /** Receives the scores, through the manager's task poster. */
    void setListener(Listener listener);

    /** The reference melody the singing is scored against; scoring starts once it is set. */
    void setReferenceMidi(List<Midi> referenceMidi);

    void setScoringEnabled(boolean enabled);

    void setScoreTolerance(float tolerance);

    void setScoreOffset(int offset);

    interface Listener {
        /**
         * The scores so far, from the given offset; the flag tells whether enough valid notes were
         * sung to give a score.
         */
        void onScoreCalculated(List<Integer> scores, int offset, boolean hasEnoughLegalNotesToGiveAScore);
    }
}
