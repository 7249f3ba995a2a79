package com.evmevik.sdk.interfaces.action;

/**
 * The player's cache.
 */
public interface MCacheController {
}
