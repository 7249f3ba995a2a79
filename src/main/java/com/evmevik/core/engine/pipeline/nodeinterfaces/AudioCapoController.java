package com.evmevik.core.engine.pipeline.nodeinterfaces;

/**
 * Holds the enable switch and the pitch setter for capo.
 */
public interface AudioCapoController {

    /**
     * Enable the audio capo function
     *
     * @param enabled Enable audio capo feature for a true value.
     */
    void setEnabled(boolean enabled);

    /**
     * Sets the capo pitch in semitones.
     * */
    boolean setPitch(int pitch);
}
