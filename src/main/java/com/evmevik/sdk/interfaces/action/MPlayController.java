package com.evmevik.sdk.interfaces.action;

/**
 * Playback of the video player.
 */
public interface MPlayController {
}
