package com.evmevik.sdk.errors;

/**
 * SDK 内部错误的抽象定义。
 */
public interface SDKErrorCode {
}
