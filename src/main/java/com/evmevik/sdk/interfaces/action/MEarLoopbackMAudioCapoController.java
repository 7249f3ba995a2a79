package com.evmevik.sdk.interfaces.action;

/**
 * Pitch shift on the ear loopback.
 */
public interface MEarLoopbackMAudioCapoController {
}
