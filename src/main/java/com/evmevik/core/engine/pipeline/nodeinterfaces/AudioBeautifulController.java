package com.evmevik.core.engine.pipeline.nodeinterfaces;

/**
 * <p><strong>Represents that the node supports audio beautify function.</strong></p>
 * <p>Method as follow:</p>
 *
 * <ul>
 * <li>Enable/disable audio beautify feature: {@link #setEnabled(boolean)} </li>
 * </ul>
 */
public interface AudioBeautifulController {
    /**
     * Enable the audio beautifying function
     *
     * @param enabled enable audio beautify feature for a true value.
     */
    void setEnabled(boolean enabled);
}
