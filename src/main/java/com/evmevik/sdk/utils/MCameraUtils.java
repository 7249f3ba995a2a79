package com.evmevik.sdk.utils;

/**
 * Tools related to camera
 */
public class MCameraUtils {
}
