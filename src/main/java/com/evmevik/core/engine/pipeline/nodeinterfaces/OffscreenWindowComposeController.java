package com.evmevik.core.engine.pipeline.nodeinterfaces;

/**
 * <p><strong> Represents that the node supports controlling offscreen window composing.</strong></p>
 *
 * <p>Features:</p>
 * <ul>
 *  <li>Start offscreen window composing: {@link #enable()}</li>
 *  <li>Stop offscreen window composing: {@link #disable()}</li>
 * </ul>
 */
public interface OffscreenWindowComposeController {
    /**
     * Enables offscreen window composing.
     *
     * @return {@code true} when operation succeed, {@code false} otherwise.
     */
    boolean enable();

    /**
     * Disables offscreen window composing.
     *
     * @return {@code true} when operation succeed, {@code false} otherwise.
     */
    boolean disable();
}
