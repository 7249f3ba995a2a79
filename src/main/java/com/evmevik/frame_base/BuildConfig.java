package com.evmevik.frame_base;

/**
 * 生成的配置文件.
 * */
public final class BuildConfig {
}
