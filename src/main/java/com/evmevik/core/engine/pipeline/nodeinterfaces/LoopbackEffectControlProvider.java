package com.evmevik.core.engine.pipeline.nodeinterfaces;

/**
 * <p><strong>Represents that the node supports providing effect control feature to loopback
 * audio EffectPipeline.</strong></p>
 */
public interface LoopbackEffectControlProvider {
}
