package com.evmevik.core.engine.pipeline.nodeinterfaces;

/**
 * Represents that the node has input pin which can be set owner expected acceptance.
 *
 * @see PCMDataAcceptor
 */
public interface PCMDataAcceptanceSetter {
}
