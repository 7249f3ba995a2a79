package com.evmevik.sdk.interfaces.provider;

/**
 * 人声变声相关能力
 */
public interface MLiveOriginEffectProvider extends MOriginEffectProvider{
}
