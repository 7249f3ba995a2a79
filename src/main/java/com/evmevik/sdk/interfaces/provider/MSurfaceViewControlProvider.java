package com.evmevik.sdk.interfaces.provider;

/**
 * Surface视图开关能力
 */
public interface MSurfaceViewControlProvider {
}
