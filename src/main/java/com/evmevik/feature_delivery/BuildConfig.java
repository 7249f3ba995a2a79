package com.evmevik.feature_delivery;

/**
 * 生成的配置文件.
 * */
public final class BuildConfig {
}
