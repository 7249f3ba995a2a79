package com.evmevik.core.engine.pipeline.nodeinterfaces;

/**
 * <p><strong>Represents the ability to remove howling from what has been loaded through the
 * loop-back sound card.</strong></p>
 *
 * <p>Features:</p>
 * <ul>
 *  <li>Enable or disable feature: {@code #setEnabled(boolean enable)}</li>
 * </ul>
 */
public interface HowlingSuppressionController {

    /**
     * Enable or disable howling suppression remove function.
     *
     * @param enable {@code true} to enable, {@code false} to disable.
     */
    void setEnabled(boolean enable);
}
