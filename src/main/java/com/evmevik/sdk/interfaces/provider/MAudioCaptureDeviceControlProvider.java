package com.evmevik.sdk.interfaces.provider;

/**
 * 音频输入设备相关能力
 */
public interface MAudioCaptureDeviceControlProvider {
}
