package com.evmevik.sdk.interfaces.action;

/**
 * The view the video player renders into.
 */
public interface MRenderViewController {
}
