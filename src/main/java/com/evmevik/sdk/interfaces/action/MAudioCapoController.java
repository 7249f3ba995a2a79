package com.evmevik.sdk.interfaces.action;

/**
 * Pitch shift (capo) of a stream.
 */
public interface MAudioCapoController {
}
