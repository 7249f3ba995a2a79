package com.evmevik.sdk.interfaces.provider;

/**
 * 伴奏变声相关能力
 */
public interface MLiveAccompanyEffectProvider extends MAccompanyEffectProvider{
}
