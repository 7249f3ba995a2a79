package com.evmevik.game;

/**
 * 生成的配置文件.
 * */
public final class BuildConfig {
}
