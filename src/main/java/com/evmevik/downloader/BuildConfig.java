package com.evmevik.downloader;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
}
