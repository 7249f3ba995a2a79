package com.evmevik.core.engine.pipeline.nodeinterfaces;

/**
 * Holds the enable switch and a per-type status query for capo.
 */
public interface AudioCapoController {

    /**
     * Enable the audio capo function
     *
     * @param enabled Enable audio capo feature for a true value.
     */
    void setEnabled(boolean enabled);

    /**
     * Check capo status.
     * */
    boolean isCapoActive(int type);
}
