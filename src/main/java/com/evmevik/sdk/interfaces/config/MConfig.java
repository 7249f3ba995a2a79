/*
 * Empty marker type that the SDK's configuration interfaces extend, giving them one common
 * supertype.
 */
package com.evmevik.sdk.interfaces.config;

public interface MConfig {
}
