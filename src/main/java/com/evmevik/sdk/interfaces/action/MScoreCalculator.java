package com.evmevik.sdk.interfaces.action;

import java.util.List;

/**
 * Scores the singing against the melody.
 */
public interface MScoreCalculator {

    interface Listener {
        /**
         * The scores so far, from the given offset; the flag tells whether enough valid notes were
         * sung to give a score.
         */
        void onScoreCalculated(List<Integer> scores, int offset, boolean hasEnoughLegalNotesToGiveAScore);
    }
}
