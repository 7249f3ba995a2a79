package com.evmevik.sdk.interfaces.provider;

/**
 * 混合变声相关能力
 */
public interface MLiveRecordEffectProvider {
}
