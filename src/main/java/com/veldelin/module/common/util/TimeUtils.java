package com.veldelin.module.common.util;

/**
 * Declares a final public class with no fields or methods.
 */
public final class TimeUtils {
}
