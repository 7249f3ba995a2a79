package com.evmevik.core.engine.pipeline.nodeinterfaces;

/**
 * <p><strong>Represents the ability to configure the amplitude parameters of a node.</strong></p>
 *
 * <p>Methods:</p>
 * <ul>
 *  <li>Set amplitude scale: {@link #setAmplitudeScale(float)}</li>
 * </ul>
 *
 * @see AmplitudeFeature
 */
public interface AmplitudeModifierConfig {
    /**
     * Sets amplitude scale of the node.
     *
     * @param scale amplitude scale factor.
     */
    void setAmplitudeScale(float scale);
}
