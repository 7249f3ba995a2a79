/*
 * Declares an empty public class with no fields or methods.
 */
package com.evmevik.sdk.interfaces.utils;

public class MAudioCapturePerformanceHelper {}
