package com.evmevik.sdk.interfaces.action;

/**
 * Voice beautifying of the recorded voice.
 */
public interface MAudioBeautifulController {
}
