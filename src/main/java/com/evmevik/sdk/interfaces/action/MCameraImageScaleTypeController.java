package com.evmevik.sdk.interfaces.action;

/**
 * How the camera image is scaled into its view.
 */
public interface MCameraImageScaleTypeController {
}
