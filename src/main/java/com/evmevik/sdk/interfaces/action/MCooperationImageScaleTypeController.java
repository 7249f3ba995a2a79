package com.evmevik.sdk.interfaces.action;

/**
 * How the cooperation video is scaled into its view.
 */
public interface MCooperationImageScaleTypeController {
}
