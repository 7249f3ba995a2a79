/*
 * Declares two setters: an adaptive on/off switch and an integer gain level.
 */
package com.evmevik.core.engine.pipeline.nodeinterfaces;

public interface AdaptiveGainProcessController {
    void setAdaptive(boolean adaptive);
    void setGainLevel(int gainLevel);
}
