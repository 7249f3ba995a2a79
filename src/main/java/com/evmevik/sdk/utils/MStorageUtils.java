/*
 * Declares an empty public class with no fields or methods.
 */
package com.evmevik.sdk.utils;

@SuppressWarnings("unused")
public class MStorageUtils {
}
