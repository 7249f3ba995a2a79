package com.evmevik.sdk.interfaces.action;

/**
 * Restarts the live music.
 */
public interface MResetLiveMusicController {
}
