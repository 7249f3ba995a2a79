package com.evmevik.sdk.interfaces.provider;

/**
 * 录音变音相关能力
 */
public interface MRecordEffectProvider {
}
