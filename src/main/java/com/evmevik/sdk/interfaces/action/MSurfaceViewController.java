package com.evmevik.sdk.interfaces.action;

/**
 * The surface view the preview renders into.
 */
public interface MSurfaceViewController {
}
