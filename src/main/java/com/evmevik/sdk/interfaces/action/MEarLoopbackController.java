package com.evmevik.sdk.interfaces.action;

/**
 * The ear loopback (hearing oneself while singing).
 */
public interface MEarLoopbackController {
}
