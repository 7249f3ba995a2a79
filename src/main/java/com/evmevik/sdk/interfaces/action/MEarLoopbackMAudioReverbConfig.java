package com.evmevik.sdk.interfaces.action;

/**
 * Reverb on the ear loopback.
 */
public interface MEarLoopbackMAudioReverbConfig {
}
