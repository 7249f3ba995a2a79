package com.evmevik.sdk.interfaces.provider;

/**
 * 音轨开关相关能力
 */
public interface MStreamSwitchProvider {
}
