package com.evmevik.cyvaren.base;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
}
