package com.evmevik.sdk.interfaces.action;

/**
 * How the image is scaled into the surface view.
 */
public interface MSurfaceViewImageScaleTypeController {
}
