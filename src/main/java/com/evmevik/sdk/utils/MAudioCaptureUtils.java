package com.evmevik.sdk.utils;

/**
 * Audio recording utility class
 */
@SuppressWarnings("unused")
public class MAudioCaptureUtils {
}
