package com.evmevik.sdk.utils;

/**
 * SDK basic information
 */
@SuppressWarnings({"unused", "ConstantConditions"})
public class MSdkInfo {
}
