package com.evmevik.sdk.interfaces.action;

/**
 * Equalizer on the ear loopback.
 */
public interface MEarLoopbackMAudioEqualizeConfig {
}
