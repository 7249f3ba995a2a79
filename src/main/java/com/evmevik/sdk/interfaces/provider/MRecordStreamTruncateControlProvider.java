package com.evmevik.sdk.interfaces.provider;

/**
 * 录音文件输出相关能力
 */
public interface MRecordStreamTruncateControlProvider {
}
