/*
 * Declares a public class with no fields or methods.
 */
package com.veldelin.module.common.util;

public class ListUtils {
}
