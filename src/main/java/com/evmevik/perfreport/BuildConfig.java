package com.evmevik.perfreport;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
}
