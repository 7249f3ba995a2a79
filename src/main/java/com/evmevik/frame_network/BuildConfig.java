package com.evmevik.frame_network;

/**
 * 生成的配置文件.
 * */
public final class BuildConfig {
}
