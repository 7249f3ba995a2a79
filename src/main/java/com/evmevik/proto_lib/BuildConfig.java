package com.evmevik.proto_lib;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
}
