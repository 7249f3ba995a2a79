package com.evmevik.sdk.interfaces.provider;

/**
 * 裁剪相关能力
 */
public interface MTailorControlProvider {
}
