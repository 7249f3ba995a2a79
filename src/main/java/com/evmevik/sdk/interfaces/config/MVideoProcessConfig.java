/*
 * Empty marker for video processing settings, extending the common MConfig supertype.
 */
package com.evmevik.sdk.interfaces.config;

public interface MVideoProcessConfig extends MConfig {
}
