package com.evmevik.core.engine.pipeline.nodeinterfaces;

/**
 * <p><strong>Represents what amplitude feature the node supports.</strong>Cooperate with
 * {@link AmplitudeModifierConfig} to modify signal's amplitude.</p>
 *
 * @see AmplitudeModifierConfig
 */
public interface AmplitudeFeature { }
